/*
 * Four Koin StringQualifiers, one for each conversion direction among the domain, stored and
 * entity forms of a user entitlement. This lets four mapper bindings coexist in Koin under
 * distinct names.
 */
package com.veltavo.plus.di.qualifiers;

public final class UserEntitlementQualifiers {
    /**
     * Each string value is distinct, so each qualifier names its own definition. Koin's
     * StringQualifier compares by value, so one built elsewhere with the same text also matches.
     */
    public static final org.koin.core.qualifier.StringQualifier userEntitlementDomainToStoredQualifier = new org.koin.core.qualifier.StringQualifier("userEntitlementDomainToStoredMapperQualifier");
    public static final org.koin.core.qualifier.StringQualifier userEntitlementStoredToDomainQualifier = new org.koin.core.qualifier.StringQualifier("userEntitlementStoredToDomainMapperQualifier");
    public static final org.koin.core.qualifier.StringQualifier userEntitlementEntityToStoredQualifier = new org.koin.core.qualifier.StringQualifier("userEntitlementEntityToStoredMapperQualifier");
    public static final org.koin.core.qualifier.StringQualifier userEntitlementStoredToEntityQualifier = new org.koin.core.qualifier.StringQualifier("userEntitlementStoredToEntityMapperQualifier");

    /**
     * The getters return the static fields themselves, so Java and Kotlin callers get the same
     * instance.
     */
    public static final org.koin.core.qualifier.StringQualifier getUserEntitlementDomainToStoredQualifier() {
        return userEntitlementDomainToStoredQualifier;
    }

    public static final org.koin.core.qualifier.StringQualifier getUserEntitlementEntityToStoredQualifier() {
        return userEntitlementEntityToStoredQualifier;
    }

    public static final org.koin.core.qualifier.StringQualifier getUserEntitlementStoredToDomainQualifier() {
        return userEntitlementStoredToDomainQualifier;
    }

    public static final org.koin.core.qualifier.StringQualifier getUserEntitlementStoredToEntityQualifier() {
        return userEntitlementStoredToEntityQualifier;
    }
}
