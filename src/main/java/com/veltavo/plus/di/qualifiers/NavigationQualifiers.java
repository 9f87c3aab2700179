/*
 * Two Koin StringQualifiers that keep apart two same-typed navigation mapper bindings, one for
 * stored-to-domain and one for domain-to-stored.
 */
package com.veltavo.plus.di.qualifiers;

public final class NavigationQualifiers {
    /**
     * The string value adds Data and Mapper to the field's name. Koin matches on the value, so
     * string-based lookups must use the value.
     */
    public static final org.koin.core.qualifier.StringQualifier navigationStoredToDomainQualifier = new org.koin.core.qualifier.StringQualifier("navigationDataStoredToDomainMapperQualifier");
    public static final org.koin.core.qualifier.StringQualifier navigationDomainToStoredQualifier = new org.koin.core.qualifier.StringQualifier("navigationDataDomainToStoredMapperQualifier");

    public static final org.koin.core.qualifier.StringQualifier getNavigationDomainToStoredQualifier() {
        return navigationDomainToStoredQualifier;
    }

    public static final org.koin.core.qualifier.StringQualifier getNavigationStoredToDomainQualifier() {
        return navigationStoredToDomainQualifier;
    }
}
