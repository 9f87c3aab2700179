/*
 * Shares one Koin StringQualifier, valued navigateToAccountEventQualifier, so a binding and its
 * lookups pair on that name rather than on type alone.
 */
package com.veltavo.plus.di.qualifiers;

public final class NavigateToAccountQualifiers {
    public static final org.koin.core.qualifier.StringQualifier navigateToAccountEventQualifier = new org.koin.core.qualifier.StringQualifier("navigateToAccountEventQualifier");

    public static final org.koin.core.qualifier.StringQualifier getNavigateToAccountEventQualifier() {
        return navigateToAccountEventQualifier;
    }
}
