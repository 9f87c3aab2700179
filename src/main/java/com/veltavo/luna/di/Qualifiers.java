/*
 * Defines the Koin string qualifiers that tell apart bindings of the same type, each also exposed
 * through a static getter.
 */
package com.veltavo.luna.di;

import org.koin.core.qualifier.StringQualifier;

/**
 * Qualifiers used for dependency injection.
 */
public final class Qualifiers {

    public static final StringQualifier IS_PHONE_QUALIFIER = new StringQualifier("isPhone");

    public static final StringQualifier sdkQualifier() {
        return SDK_QUALIFIER;
    }

    /**
     * Declared after its getter, which is fine because static fields initialise in source order
     * before any getter can run.
     */
    public static final StringQualifier SDK_QUALIFIER = new StringQualifier("sdk");

    public static final StringQualifier defaultLunaSharedPrefQualifier() {
        return DEFAULT_LUNA_SHARED_PREF_QUALIFIER;
    }

    public static final StringQualifier DEFAULT_LUNA_SHARED_PREF_QUALIFIER = new StringQualifier("defaultLunaSharedPref");

    public static final StringQualifier themedContextQualifier() {
        return THEMED_CONTEXT_QUALIFIER;
    }

    public static final StringQualifier THEMED_CONTEXT_QUALIFIER = new StringQualifier("themedContext");

    public static final StringQualifier isPhoneQualifier() {
        return IS_PHONE_QUALIFIER;
    }
}
