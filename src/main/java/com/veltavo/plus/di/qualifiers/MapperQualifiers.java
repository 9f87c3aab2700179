/*
 * Declares one Koin StringQualifier constant per mapper binding, so the module code that registers
 * a mapper and the code that asks for it can name the same definition without repeating string
 * literals. Each constant is built once, when the class is first initialized, from a string made
 * of the field name followed by "Qualifier". Koin compares these qualifiers by that string. Every
 * field also has a static getter that returns the same object, so callers can use either form. No
 * method takes arguments and there is no other state, so no call order is needed beyond normal
 * class initialization.
 */
package com.veltavo.plus.di.qualifiers;

import org.koin.core.qualifier.StringQualifier;

/**
 * Only static members are declared, so callers never need an instance. The first read of any
 * field, or the first call of any getter, triggers class initialization. The JVM runs that once
 * and makes its results visible to every thread before any thread can see the fields.
 */
public final class MapperQualifiers {

    /**
     * This is the only qualifier whose name has no layer-to-layer pair and no Mapper suffix, so it
     * belongs to none of the four-way groups below; its string still ends in "Qualifier" like the
     * rest. A definition registered under it and a lookup using it meet only when both use this
     * same string.
     */
    public static final StringQualifier throwableToConfigErrorState = new StringQualifier("throwableToConfigErrorStateQualifier");

    /**
     * Most subjects below get a block of four constants: EntityToStored, DomainToStored,
     * StoredToEntity and StoredToDomain. To add a subject, give each new constant a string that no
     * other field uses, then add its getter. Two fields with equal strings would compare equal in
     * Koin and so address the same definition.
     */
    public static final StringQualifier aliasListEntityToStoredMapper = new StringQualifier("aliasListEntityToStoredMapperQualifier");

    /**
     * Koin keys a definition by its type together with the qualifier value. A get with this
     * constant and the type registered under it therefore resolves. A get with the neighbouring
     * StoredToDomain constant builds a different key, and it fails with NoBeanDefFoundException
     * unless something is registered under that key.
     */
    public static final StringQualifier aliasListStoredToEntityMapper = new StringQualifier("aliasListStoredToEntityMapperQualifier");

    public static final StringQualifier aliasListStoredToDomainMapper = new StringQualifier("aliasListStoredToDomainMapperQualifier");

    public static final StringQualifier aliasListDomainToStoredMapper = new StringQualifier("aliasListDomainToStoredMapperQualifier");

    /**
     * The next two groups are interleaved: both ToStored constants of this subject come first,
     * then the two of the following subject, and only after that the StoredTo constants of each.
     * Declaration order has no effect on resolution, because Koin compares only the string values.
     */
    public static final StringQualifier amazonDPBundleOfferDataEntityToStoredMapper = new StringQualifier("amazonDPBundleOfferDataEntityToStoredMapperQualifier");

    public static final StringQualifier amazonDPBundleOfferDataDomainToStoredMapper = new StringQualifier("amazonDPBundleOfferDataDomainToStoredMapperQualifier");

    public static final StringQualifier alexaBrandIdentifierEntityToStoredMapper = new StringQualifier("alexaBrandIdentifierEntityToStoredMapperQualifier");

    public static final StringQualifier alexaBrandIdentifierDomainToStoredMapper = new StringQualifier("alexaBrandIdentifierDomainToStoredMapperQualifier");

    public static final StringQualifier amazonDPBundleOfferDataStoredToEntityMapper = new StringQualifier("amazonDPBundleOfferDataStoredToEntityMapperQualifier");

    public static final StringQualifier amazonDPBundleOfferDataStoredToDomainMapper = new StringQualifier("amazonDPBundleOfferDataStoredToDomainMapperQualifier");

    public static final StringQualifier alexaBrandIdentifierStoredToEntityMapper = new StringQualifier("alexaBrandIdentifierStoredToEntityMapperQualifier");

    public static final StringQualifier alexaBrandIdentifierStoredToDomainMapper = new StringQualifier("alexaBrandIdentifierStoredToDomainMapperQualifier");

    /**
     * From here most groups list their members in the order EntityToStored, DomainToStored,
     * StoredToEntity, StoredToDomain. A group that breaks this order resolves exactly the same
     * way, since nothing reads the fields by position.
     */
    public static final StringQualifier accountConfigEntityToStoredMapper = new StringQualifier("accountConfigEntityToStoredMapperQualifier");

    public static final StringQualifier accountConfigDomainToStoredMapper = new StringQualifier("accountConfigDomainToStoredMapperQualifier");

    public static final StringQualifier accountConfigStoredToEntityMapper = new StringQualifier("accountConfigStoredToEntityMapperQualifier");

    public static final StringQualifier accountConfigStoredToDomainMapper = new StringQualifier("accountConfigStoredToDomainMapperQualifier");

    /**
     * Changing a string literal, not just a field name, changes the key under which the definition
     * is stored. Code that builds a qualifier from the literal text, for instance through Koin's
     * named function, would then stop matching. Code that refers to the field keeps working,
     * because both sides read the same value.
     */
    public static final StringQualifier authenticationConfigEntityToStoredMapper = new StringQualifier("authenticationConfigEntityToStoredMapperQualifier");

    public static final StringQualifier authenticationConfigDomainToStoredMapper = new StringQualifier("authenticationConfigDomainToStoredMapperQualifier");

    public static final StringQualifier authenticationConfigStoredToEntityMapper = new StringQualifier("authenticationConfigStoredToEntityMapperQualifier");

    public static final StringQualifier authenticationConfigStoredToDomainMapper = new StringQualifier("authenticationConfigStoredToDomainMapperQualifier");

    public static final StringQualifier blueShiftDataEntityToStoredMapper = new StringQualifier("blueShiftDataEntityToStoredMapperQualifier");

    public static final StringQualifier blueShiftDataDomainToStoredMapper = new StringQualifier("blueShiftDataDomainToStoredMapperQualifier");

    public static final StringQualifier blueShiftDataStoredToEntityMapper = new StringQualifier("blueShiftDataStoredToEntityMapperQualifier");

    public static final StringQualifier blueShiftDataStoredToDomainMapper = new StringQualifier("blueShiftDataStoredToDomainMapperQualifier");

    /**
     * Each field is public, static and final, so the reference cannot be reassigned at run time. A
     * definition and its lookups therefore keep matching for the life of the process, as long as
     * both go through the field.
     */
    public static final StringQualifier comScoreEntityToStoredMapper = new StringQualifier("comScoreEntityToStoredMapperQualifier");

    public static final StringQualifier comScoreDomainToStoredMapper = new StringQualifier("comScoreDomainToStoredMapperQualifier");

    public static final StringQualifier comScoreStoredToEntityMapper = new StringQualifier("comScoreStoredToEntityMapperQualifier");

    public static final StringQualifier comScoreStoredToDomainMapper = new StringQualifier("comScoreStoredToDomainMapperQualifier");

    /**
     * No initializer here reads another field. The textual order in which the JVM runs them during
     * class initialization therefore cannot expose a still-null sibling to any initializer.
     */
    public static final StringQualifier crowdinDataEntityToStoredMapper = new StringQualifier("crowdinDataEntityToStoredMapperQualifier");

    public static final StringQualifier crowdinDataDomainToStoredMapper = new StringQualifier("crowdinDataDomainToStoredMapperQualifier");

    public static final StringQualifier crowdinDataStoredToEntityMapper = new StringQualifier("crowdinDataStoredToEntityMapperQualifier");

    public static final StringQualifier crowdinDataStoredToDomainMapper = new StringQualifier("crowdinDataStoredToDomainMapperQualifier");

    /**
     * This group lists StoredToEntity and StoredToDomain before DomainToStored, unlike its
     * neighbours. The order does not matter, and all four strings still follow the
     * field-name-plus-Qualifier rule.
     */
    public static final StringQualifier customConfigEntityToStoredMapper = new StringQualifier("customConfigEntityToStoredMapperQualifier");

    public static final StringQualifier customConfigStoredToEntityMapper = new StringQualifier("customConfigStoredToEntityMapperQualifier");

    public static final StringQualifier customConfigStoredToDomainMapper = new StringQualifier("customConfigStoredToDomainMapperQualifier");

    public static final StringQualifier customConfigDomainToStoredMapper = new StringQualifier("customConfigDomainToStoredMapperQualifier");

    public static final StringQualifier errorReportingEntityToStoredMapper = new StringQualifier("errorReportingEntityToStoredMapperQualifier");

    public static final StringQualifier errorReportingDomainToStoredMapper = new StringQualifier("errorReportingDomainToStoredMapperQualifier");

    public static final StringQualifier errorReportingStoredToEntityMapper = new StringQualifier("errorReportingStoredToEntityMapperQualifier");

    public static final StringQualifier errorReportingStoredToDomainMapper = new StringQualifier("errorReportingStoredToDomainMapperQualifier");

    public static final StringQualifier eventsConfigEntityToStoredMapper = new StringQualifier("eventsConfigEntityToStoredMapperQualifier");

    public static final StringQualifier eventsConfigDomainToStoredMapper = new StringQualifier("eventsConfigDomainToStoredMapperQualifier");

    public static final StringQualifier eventsConfigStoredToEntityMapper = new StringQualifier("eventsConfigStoredToEntityMapperQualifier");

    public static final StringQualifier eventsConfigStoredToDomainMapper = new StringQualifier("eventsConfigStoredToDomainMapperQualifier");

    /**
     * A qualifier says nothing about what the mapper converts. Koin checks the type given at
     * registration and at lookup alongside the string. Two definitions of different types can
     * therefore share one of these qualifiers without clashing.
     */
    public static final StringQualifier featuresConfigEntityToStoredMapper = new StringQualifier("featuresConfigEntityToStoredMapperQualifier");

    public static final StringQualifier featuresConfigDomainToStoredMapper = new StringQualifier("featuresConfigDomainToStoredMapperQualifier");

    public static final StringQualifier featuresConfigStoredToEntityMapper = new StringQualifier("featuresConfigStoredToEntityMapperQualifier");

    public static final StringQualifier featuresConfigStoredToDomainMapper = new StringQualifier("featuresConfigStoredToDomainMapperQualifier");

    public static final StringQualifier freewheelEntityToStoredMapper = new StringQualifier("freewheelEntityToStoredMapperQualifier");

    public static final StringQualifier freewheelDomainToStoredMapper = new StringQualifier("freewheelDomainToStoredMapperQualifier");

    public static final StringQualifier freewheelStoredToEntityMapper = new StringQualifier("freewheelStoredToEntityMapperQualifier");

    public static final StringQualifier freewheelStoredToDomainMapper = new StringQualifier("freewheelStoredToDomainMapperQualifier");

    /**
     * These strings contain the aliasList text of the group at the top of the class but are
     * longer. Koin matches the whole string, so a lookup with an earlier aliasList constant never
     * returns a definition registered here, and the reverse also holds.
     */
    public static final StringQualifier homeChannelAliasListDomainToStoredMapper = new StringQualifier("homeChannelAliasListDomainToStoredMapperQualifier");

    public static final StringQualifier homeChannelAliasListEntityToStoredMapper = new StringQualifier("homeChannelAliasListEntityToStoredMapperQualifier");

    public static final StringQualifier homeChannelAliasListStoredToEntityMapper = new StringQualifier("homeChannelAliasListStoredToEntityMapperQualifier");

    public static final StringQualifier homeChannelAliasListStoredToDomainMapper = new StringQualifier("homeChannelAliasListStoredToDomainMapperQualifier");

    public static final StringQualifier kantarEntityToStoredMapper = new StringQualifier("kantarEntityToStoredMapperQualifier");

    public static final StringQualifier kantarDomainToStoredMapper = new StringQualifier("kantarDomainToStoredMapperQualifier");

    public static final StringQualifier kantarStoredToEntityMapper = new StringQualifier("kantarStoredToEntityMapperQualifier");

    public static final StringQualifier kantarStoredToDomainMapper = new StringQualifier("kantarStoredToDomainMapperQualifier");

    /**
     * Every qualifier here is created eagerly, even if no module ever registers a definition with
     * it. Creating one only allocates a small object holding the string; it registers nothing in
     * Koin.
     */
    public static final StringQualifier legacyUserOnboardingPayloadEntityToStoredMapper = new StringQualifier("legacyUserOnboardingPayloadEntityToStoredMapperQualifier");

    public static final StringQualifier legacyUserOnboardingPayloadDomainToStoredMapper = new StringQualifier("legacyUserOnboardingPayloadDomainToStoredMapperQualifier");

    public static final StringQualifier legacyUserOnboardingPayloadStoredToEntityMapper = new StringQualifier("legacyUserOnboardingPayloadStoredToEntityMapperQualifier");

    public static final StringQualifier legacyUserOnboardingPayloadStoredToDomainMapper = new StringQualifier("legacyUserOnboardingPayloadStoredToDomainMapperQualifier");

    public static final StringQualifier muxAnalyticsEntityToStoredMapper = new StringQualifier("muxAnalyticsEntityToStoredMapperQualifier");

    public static final StringQualifier muxAnalyticsDomainToStoredMapper = new StringQualifier("muxAnalyticsDomainToStoredMapperQualifier");

    public static final StringQualifier muxAnalyticsStoredToEntityMapper = new StringQualifier("muxAnalyticsStoredToEntityMapperQualifier");

    public static final StringQualifier muxAnalyticsStoredToDomainMapper = new StringQualifier("muxAnalyticsStoredToDomainMapperQualifier");

    public static final StringQualifier navigationConfigEntityToStoredMapper = new StringQualifier("navigationConfigEntityToStoredMapperQualifier");

    public static final StringQualifier navigationConfigDomainToStoredMapper = new StringQualifier("navigationConfigDomainToStoredMapperQualifier");

    public static final StringQualifier navigationConfigStoredToEntityMapper = new StringQualifier("navigationConfigStoredToEntityMapperQualifier");

    public static final StringQualifier navigationConfigStoredToDomainMapper = new StringQualifier("navigationConfigStoredToDomainMapperQualifier");

    public static final StringQualifier nielsenEntityToStoredMapper = new StringQualifier("nielsenEntityToStoredMapperQualifier");

    public static final StringQualifier nielsenDomainToStoredMapper = new StringQualifier("nielsenDomainToStoredMapperQualifier");

    public static final StringQualifier nielsenStoredToEntityMapper = new StringQualifier("nielsenStoredToEntityMapperQualifier");

    public static final StringQualifier nielsenStoredToDomainMapper = new StringQualifier("nielsenStoredToDomainMapperQualifier");

    public static final StringQualifier olofEntityToStoredMapper = new StringQualifier("olofEntityToStoredMapperQualifier");

    public static final StringQualifier olofDomainToStoredMapper = new StringQualifier("olofDomainToStoredMapperQualifier");

    public static final StringQualifier olofStoredToEntityMapper = new StringQualifier("olofStoredToEntityMapperQualifier");

    public static final StringQualifier olofStoredToDomainMapper = new StringQualifier("olofStoredToDomainMapperQualifier");

    /**
     * This subject has only two directions, between the entity and the stored form. There is no
     * domain constant for it, so code that needs a domain mapping for this subject has no
     * qualifier here to look it up with.
     */
    public static final StringQualifier notVersionedFlagEntityToStoredMapper = new StringQualifier("notVersionedFlagEntityToStoredMapperQualifier");

    public static final StringQualifier notVersionedFlagStoredToEntityMapper = new StringQualifier("notVersionedFlagStoredToEntityMapperQualifier");

    public static final StringQualifier oneTrustDataEntityToStoredMapper = new StringQualifier("oneTrustDataEntityToStoredMapperQualifier");

    public static final StringQualifier oneTrustDataDomainToStoredMapper = new StringQualifier("oneTrustDataDomainToStoredMapperQualifier");

    public static final StringQualifier oneTrustDataStoredToEntityMapper = new StringQualifier("oneTrustDataStoredToEntityMapperQualifier");

    public static final StringQualifier oneTrustDataStoredToDomainMapper = new StringQualifier("oneTrustDataStoredToDomainMapperQualifier");

    /**
     * A worked case: a module declares a definition with this qualifier, and a consumer calls get
     * with the same qualifier and type. Both sides build a key from the type plus
     * "pageItemsPaginationDataEntityToStoredMapperQualifier", so the consumer receives that
     * definition.
     */
    public static final StringQualifier pageItemsPaginationDataEntityToStoredMapper = new StringQualifier("pageItemsPaginationDataEntityToStoredMapperQualifier");

    public static final StringQualifier pageItemsPaginationDataDomainToStoredMapper = new StringQualifier("pageItemsPaginationDataDomainToStoredMapperQualifier");

    public static final StringQualifier pageItemsPaginationDataStoredToEntityMapper = new StringQualifier("pageItemsPaginationDataStoredToEntityMapperQualifier");

    public static final StringQualifier pageItemsPaginationDataStoredToDomainMapper = new StringQualifier("pageItemsPaginationDataStoredToDomainMapperQualifier");

    public static final StringQualifier paywallPageAssetsEntityToStoredMapper = new StringQualifier("paywallPageAssetsEntityToStoredMapperQualifier");

    public static final StringQualifier paywallPageAssetsDomainToStoredMapper = new StringQualifier("paywallPageAssetsDomainToStoredMapperQualifier");

    public static final StringQualifier paywallPageAssetsStoredToEntityMapper = new StringQualifier("paywallPageAssetsStoredToEntityMapperQualifier");

    public static final StringQualifier paywallPageAssetsStoredToDomainMapper = new StringQualifier("paywallPageAssetsStoredToDomainMapperQualifier");

    /**
     * Nothing in this class checks that a definition exists for a given qualifier. A missing
     * registration only shows up when a lookup with that qualifier runs, and Koin then reports
     * that no definition was found for the type and qualifier.
     */
    public static final StringQualifier pinRestrictionEntityToStoredMapper = new StringQualifier("pinRestrictionEntityToStoredMapperQualifier");

    public static final StringQualifier pinRestrictionDomainToStoredMapper = new StringQualifier("pinRestrictionDomainToStoredMapperQualifier");

    public static final StringQualifier pinRestrictionStoredToEntityMapper = new StringQualifier("pinRestrictionStoredToEntityMapperQualifier");

    public static final StringQualifier pinRestrictionStoredToDomainMapper = new StringQualifier("pinRestrictionStoredToDomainMapperQualifier");

    public static final StringQualifier qualityConfigEntityToStoredMapper = new StringQualifier("qualityConfigEntityToStoredMapperQualifier");

    public static final StringQualifier qualityConfigDomainToStoredMapper = new StringQualifier("qualityConfigDomainToStoredMapperQualifier");

    public static final StringQualifier qualityConfigStoredToEntityMapper = new StringQualifier("qualityConfigStoredToEntityMapperQualifier");

    public static final StringQualifier qualityConfigStoredToDomainMapper = new StringQualifier("qualityConfigStoredToDomainMapperQualifier");

    public static final StringQualifier redirectConfigEntityToStoredMapper = new StringQualifier("redirectConfigEntityToStoredMapperQualifier");

    public static final StringQualifier redirectConfigDomainToStoredMapper = new StringQualifier("redirectConfigDomainToStoredMapperQualifier");

    public static final StringQualifier redirectConfigStoredToEntityMapper = new StringQualifier("redirectConfigStoredToEntityMapperQualifier");

    public static final StringQualifier redirectConfigStoredToDomainMapper = new StringQualifier("redirectConfigStoredToDomainMapperQualifier");

    public static final StringQualifier searchEntityToStoredMapper = new StringQualifier("searchEntityToStoredMapperQualifier");

    public static final StringQualifier searchDomainToStoredMapper = new StringQualifier("searchDomainToStoredMapperQualifier");

    /**
     * Kotlin code reads these fields as plain Java static fields, for example
     * MapperQualifiers.searchStoredToEntityMapper. No companion object is involved.
     */
    public static final StringQualifier searchStoredToEntityMapper = new StringQualifier("searchStoredToEntityMapperQualifier");

    public static final StringQualifier searchStoredToDomainMapper = new StringQualifier("searchStoredToDomainMapperQualifier");

    public static final StringQualifier siteEntityToStoredMapper = new StringQualifier("siteEntityToStoredMapperQualifier");

    public static final StringQualifier siteDomainToStoredMapper = new StringQualifier("siteDomainToStoredMapperQualifier");

    public static final StringQualifier siteStoredToEntityMapper = new StringQualifier("siteStoredToEntityMapperQualifier");

    public static final StringQualifier siteStoredToDomainMapper = new StringQualifier("siteStoredToDomainMapperQualifier");

    /**
     * The bare config prefix here gives strings that differ from those of customConfig,
     * accountConfig and the other config-named groups. Despite the shared wording, none of these
     * qualifiers match each other.
     */
    public static final StringQualifier configEntityToStoredMapper = new StringQualifier("configEntityToStoredMapperQualifier");

    public static final StringQualifier configDomainToStoredMapper = new StringQualifier("configDomainToStoredMapperQualifier");

    public static final StringQualifier configStoredToEntityMapper = new StringQualifier("configStoredToEntityMapperQualifier");

    public static final StringQualifier configStoredToDomainMapper = new StringQualifier("configStoredToDomainMapperQualifier");

    /**
     * A qualifier only selects which definition answers a lookup. Whether the lookup gets a shared
     * instance or a fresh one depends on how the definition is declared in the module, not on
     * anything here.
     */
    public static final StringQualifier suspendServerBeaconingEntityToStoredMapper = new StringQualifier("suspendServerBeaconingEntityToStoredMapperQualifier");

    public static final StringQualifier suspendServerBeaconingDomainToStoredMapper = new StringQualifier("suspendServerBeaconingDomainToStoredMapperQualifier");

    public static final StringQualifier suspendServerBeaconingStoredToEntityMapper = new StringQualifier("suspendServerBeaconingStoredToEntityMapperQualifier");

    public static final StringQualifier suspendServerBeaconingStoredToDomainMapper = new StringQualifier("suspendServerBeaconingStoredToDomainMapperQualifier");

    public static final StringQualifier taxonomyIdentifiersEntityToStoredMapper = new StringQualifier("taxonomyIdentifiersEntityToStoredMapperQualifier");

    public static final StringQualifier taxonomyIdentifiersDomainToStoredMapper = new StringQualifier("taxonomyIdentifiersDomainToStoredMapperQualifier");

    public static final StringQualifier taxonomyIdentifiersStoredToEntityMapper = new StringQualifier("taxonomyIdentifiersStoredToEntityMapperQualifier");

    public static final StringQualifier taxonomyIdentifiersStoredToDomainMapper = new StringQualifier("taxonomyIdentifiersStoredToDomainMapperQualifier");

    public static final StringQualifier termsOfUseEntityToStoredMapper = new StringQualifier("termsOfUseEntityToStoredMapperQualifier");

    public static final StringQualifier termsOfUseDomainToStoredMapper = new StringQualifier("termsOfUseDomainToStoredMapperQualifier");

    public static final StringQualifier termsOfUseStoredToEntityMapper = new StringQualifier("termsOfUseStoredToEntityMapperQualifier");

    public static final StringQualifier termsOfUseStoredToDomainMapper = new StringQualifier("termsOfUseStoredToDomainMapperQualifier");

    /**
     * StringQualifier implements Koin's Qualifier interface, the same type that the named function
     * returns. These constants can therefore be passed wherever a Koin API accepts a qualifier,
     * such as single, factory, get or inject.
     */
    public static final StringQualifier urlsEntityToStoredMapper = new StringQualifier("urlsEntityToStoredMapperQualifier");

    public static final StringQualifier urlsDomainToStoredMapper = new StringQualifier("urlsDomainToStoredMapperQualifier");

    public static final StringQualifier urlsStoredToEntityMapper = new StringQualifier("urlsStoredToEntityMapperQualifier");

    public static final StringQualifier urlsStoredToDomainMapper = new StringQualifier("urlsStoredToDomainMapperQualifier");

    public static final StringQualifier userTermIdsEntityToStoredMapper = new StringQualifier("userTermIdsEntityToStoredMapperQualifier");

    public static final StringQualifier userTermIdsDomainToStoredMapper = new StringQualifier("userTermIdsDomainToStoredMapperQualifier");

    public static final StringQualifier userTermIdsStoredToEntityMapper = new StringQualifier("userTermIdsStoredToEntityMapperQualifier");

    public static final StringQualifier userTermIdsStoredToDomainMapper = new StringQualifier("userTermIdsStoredToDomainMapperQualifier");

    /**
     * userTermsConfig, userTermIds and userTermsMetaItem are separate groups whose strings differ
     * well before the direction part. Each group's four qualifiers are independent of the other
     * groups.
     */
    public static final StringQualifier userTermsConfigEntityToStoredMapper = new StringQualifier("userTermsConfigEntityToStoredMapperQualifier");

    public static final StringQualifier userTermsConfigDomainToStoredMapper = new StringQualifier("userTermsConfigDomainToStoredMapperQualifier");

    public static final StringQualifier userTermsConfigStoredToEntityMapper = new StringQualifier("userTermsConfigStoredToEntityMapperQualifier");

    public static final StringQualifier userTermsConfigStoredToDomainMapper = new StringQualifier("userTermsConfigStoredToDomainMapperQualifier");

    public static final StringQualifier userTermsMetaItemEntityToStoredMapper = new StringQualifier("userTermsMetaItemEntityToStoredMapperQualifier");

    public static final StringQualifier userTermsMetaItemDomainToStoredMapper = new StringQualifier("userTermsMetaItemDomainToStoredMapperQualifier");

    public static final StringQualifier userTermsMetaItemStoredToEntityMapper = new StringQualifier("userTermsMetaItemStoredToEntityMapperQualifier");

    public static final StringQualifier userTermsMetaItemStoredToDomainMapper = new StringQualifier("userTermsMetaItemStoredToDomainMapperQualifier");

    /**
     * Like the notVersionedFlag group, this subject has only the Entity and Stored directions. Its
     * strings start with versionedFeature rather than versions, so it never collides with the
     * versions group that follows.
     */
    public static final StringQualifier versionedFeatureEntityToStoredMapper = new StringQualifier("versionedFeatureEntityToStoredMapperQualifier");

    public static final StringQualifier versionedFeatureStoredToEntityMapper = new StringQualifier("versionedFeatureStoredToEntityMapperQualifier");

    public static final StringQualifier versionsEntityToStoredMapper = new StringQualifier("versionsEntityToStoredMapperQualifier");

    public static final StringQualifier versionsDomainToStoredMapper = new StringQualifier("versionsDomainToStoredMapperQualifier");

    public static final StringQualifier versionsStoredToEntityMapper = new StringQualifier("versionsStoredToEntityMapperQualifier");

    public static final StringQualifier versionsStoredToDomainMapper = new StringQualifier("versionsStoredToDomainMapperQualifier");

    /**
     * The comparison is an exact, case-sensitive string match. A qualifier built from the same
     * words with different capitalisation, such as
     * "welcomepageassetsDomainToStoredMapperQualifier", is a different qualifier and finds nothing
     * registered under this one.
     */
    public static final StringQualifier welcomePageAssetsEntityToStoredMapper = new StringQualifier("welcomePageAssetsEntityToStoredMapperQualifier");

    public static final StringQualifier welcomePageAssetsDomainToStoredMapper = new StringQualifier("welcomePageAssetsDomainToStoredMapperQualifier");

    public static final StringQualifier welcomePageAssetsStoredToEntityMapper = new StringQualifier("welcomePageAssetsStoredToEntityMapperQualifier");

    /**
     * When the initializer of this last field finishes, class initialization is complete and every
     * qualifier above is non-null. No static code runs after it.
     */
    public static final StringQualifier welcomePageAssetsStoredToDomainMapper = new StringQualifier("welcomePageAssetsStoredToDomainMapperQualifier");



    /**
     * Each getter returns the field itself rather than a new qualifier, so the getter and the
     * field give the same object. StringQualifier also compares by string, so a caller that mixes
     * the two forms still reaches the same definition. The getters are not ordered like the
     * fields, so search by name when adding one.
     */
    public static final StringQualifier getComScoreStoredToDomainMapper() {
        return comScoreStoredToDomainMapper;
    }

    public static final StringQualifier getNielsenStoredToDomainMapper() {
        return nielsenStoredToDomainMapper;
    }

    /**
     * Returns the standalone qualifier declared first. Like every getter here, it cannot return
     * null once the class is initialized, because the field is final and is assigned a newly
     * constructed object.
     */
    public static final StringQualifier getThrowableToConfigErrorState() {
        return throwableToConfigErrorState;
    }

    public static final StringQualifier getComScoreStoredToEntityMapper() {
        return comScoreStoredToEntityMapper;
    }

    public static final StringQualifier getNielsenStoredToEntityMapper() {
        return nielsenStoredToEntityMapper;
    }

    public static final StringQualifier getUrlsDomainToStoredMapper() {
        return urlsDomainToStoredMapper;
    }

    public static final StringQualifier getConfigDomainToStoredMapper() {
        return configDomainToStoredMapper;
    }

    /**
     * Only the EntityToStored and StoredToEntity getters exist for this subject, matching its two
     * fields.
     */
    public static final StringQualifier getNotVersionedFlagEntityToStoredMapper() {
        return notVersionedFlagEntityToStoredMapper;
    }

    public static final StringQualifier getUrlsEntityToStoredMapper() {
        return urlsEntityToStoredMapper;
    }

    public static final StringQualifier getConfigEntityToStoredMapper() {
        return configEntityToStoredMapper;
    }

    public static final StringQualifier getNotVersionedFlagStoredToEntityMapper() {
        return notVersionedFlagStoredToEntityMapper;
    }

    public static final StringQualifier getUrlsStoredToDomainMapper() {
        return urlsStoredToDomainMapper;
    }

    public static final StringQualifier getConfigStoredToDomainMapper() {
        return configStoredToDomainMapper;
    }

    public static final StringQualifier getOlofDomainToStoredMapper() {
        return olofDomainToStoredMapper;
    }

    public static final StringQualifier getUrlsStoredToEntityMapper() {
        return urlsStoredToEntityMapper;
    }

    public static final StringQualifier getConfigStoredToEntityMapper() {
        return configStoredToEntityMapper;
    }

    public static final StringQualifier getOlofEntityToStoredMapper() {
        return olofEntityToStoredMapper;
    }

    /**
     * Kotlin calls these as ordinary Java static methods, for example
     * MapperQualifiers.getUserTermIdsDomainToStoredMapper(). Kotlin does not turn static getters
     * into properties.
     */
    public static final StringQualifier getUserTermIdsDomainToStoredMapper() {
        return userTermIdsDomainToStoredMapper;
    }

    public static final StringQualifier getCrowdinDataDomainToStoredMapper() {
        return crowdinDataDomainToStoredMapper;
    }

    public static final StringQualifier getUserTermIdsEntityToStoredMapper() {
        return userTermIdsEntityToStoredMapper;
    }

    public static final StringQualifier getCrowdinDataEntityToStoredMapper() {
        return crowdinDataEntityToStoredMapper;
    }

    public static final StringQualifier getUserTermIdsStoredToDomainMapper() {
        return userTermIdsStoredToDomainMapper;
    }

    public static final StringQualifier getCrowdinDataStoredToDomainMapper() {
        return crowdinDataStoredToDomainMapper;
    }

    public static final StringQualifier getOlofStoredToDomainMapper() {
        return olofStoredToDomainMapper;
    }

    public static final StringQualifier getOlofStoredToEntityMapper() {
        return olofStoredToEntityMapper;
    }

    public static final StringQualifier getUserTermIdsStoredToEntityMapper() {
        return userTermIdsStoredToEntityMapper;
    }

    public static final StringQualifier getCrowdinDataStoredToEntityMapper() {
        return crowdinDataStoredToEntityMapper;
    }

    public static final StringQualifier getOneTrustDataDomainToStoredMapper() {
        return oneTrustDataDomainToStoredMapper;
    }

    public static final StringQualifier getOneTrustDataEntityToStoredMapper() {
        return oneTrustDataEntityToStoredMapper;
    }

    public static final StringQualifier getUserTermsConfigDomainToStoredMapper() {
        return userTermsConfigDomainToStoredMapper;
    }

    public static final StringQualifier getCustomConfigDomainToStoredMapper() {
        return customConfigDomainToStoredMapper;
    }

    public static final StringQualifier getOneTrustDataStoredToDomainMapper() {
        return oneTrustDataStoredToDomainMapper;
    }

    public static final StringQualifier getUserTermsConfigEntityToStoredMapper() {
        return userTermsConfigEntityToStoredMapper;
    }

    public static final StringQualifier getCustomConfigEntityToStoredMapper() {
        return customConfigEntityToStoredMapper;
    }

    public static final StringQualifier getOneTrustDataStoredToEntityMapper() {
        return oneTrustDataStoredToEntityMapper;
    }

    public static final StringQualifier getUserTermsConfigStoredToDomainMapper() {
        return userTermsConfigStoredToDomainMapper;
    }

    public static final StringQualifier getCustomConfigStoredToDomainMapper() {
        return customConfigStoredToDomainMapper;
    }

    /**
     * A getter takes no arguments and does nothing beyond the field read. Calling one repeatedly,
     * from any thread, always yields the same reference.
     */
    public static final StringQualifier getPageItemsPaginationDataDomainToStoredMapper() {
        return pageItemsPaginationDataDomainToStoredMapper;
    }

    public static final StringQualifier getUserTermsConfigStoredToEntityMapper() {
        return userTermsConfigStoredToEntityMapper;
    }

    public static final StringQualifier getCustomConfigStoredToEntityMapper() {
        return customConfigStoredToEntityMapper;
    }

    public static final StringQualifier getPageItemsPaginationDataEntityToStoredMapper() {
        return pageItemsPaginationDataEntityToStoredMapper;
    }

    public static final StringQualifier getUserTermsMetaItemDomainToStoredMapper() {
        return userTermsMetaItemDomainToStoredMapper;
    }

    public static final StringQualifier getErrorReportingDomainToStoredMapper() {
        return errorReportingDomainToStoredMapper;
    }

    public static final StringQualifier getPageItemsPaginationDataStoredToDomainMapper() {
        return pageItemsPaginationDataStoredToDomainMapper;
    }

    public static final StringQualifier getUserTermsMetaItemEntityToStoredMapper() {
        return userTermsMetaItemEntityToStoredMapper;
    }

    public static final StringQualifier getErrorReportingEntityToStoredMapper() {
        return errorReportingEntityToStoredMapper;
    }

    public static final StringQualifier getPageItemsPaginationDataStoredToEntityMapper() {
        return pageItemsPaginationDataStoredToEntityMapper;
    }

    public static final StringQualifier getUserTermsMetaItemStoredToDomainMapper() {
        return userTermsMetaItemStoredToDomainMapper;
    }

    public static final StringQualifier getErrorReportingStoredToDomainMapper() {
        return errorReportingStoredToDomainMapper;
    }

    public static final StringQualifier getPaywallPageAssetsDomainToStoredMapper() {
        return paywallPageAssetsDomainToStoredMapper;
    }

    public static final StringQualifier getUserTermsMetaItemStoredToEntityMapper() {
        return userTermsMetaItemStoredToEntityMapper;
    }

    public static final StringQualifier getErrorReportingStoredToEntityMapper() {
        return errorReportingStoredToEntityMapper;
    }

    public static final StringQualifier getPaywallPageAssetsEntityToStoredMapper() {
        return paywallPageAssetsEntityToStoredMapper;
    }

    /**
     * Together with getVersionedFeatureStoredToEntityMapper further down, this getter covers both
     * directions of this two-direction subject.
     */
    public static final StringQualifier getVersionedFeatureEntityToStoredMapper() {
        return versionedFeatureEntityToStoredMapper;
    }

    public static final StringQualifier getEventsConfigDomainToStoredMapper() {
        return eventsConfigDomainToStoredMapper;
    }

    public static final StringQualifier getPaywallPageAssetsStoredToDomainMapper() {
        return paywallPageAssetsStoredToDomainMapper;
    }

    public static final StringQualifier getVersionedFeatureStoredToEntityMapper() {
        return versionedFeatureStoredToEntityMapper;
    }

    public static final StringQualifier getEventsConfigEntityToStoredMapper() {
        return eventsConfigEntityToStoredMapper;
    }

    public static final StringQualifier getPaywallPageAssetsStoredToEntityMapper() {
        return paywallPageAssetsStoredToEntityMapper;
    }

    public static final StringQualifier getVersionsDomainToStoredMapper() {
        return versionsDomainToStoredMapper;
    }

    public static final StringQualifier getEventsConfigStoredToDomainMapper() {
        return eventsConfigStoredToDomainMapper;
    }

    public static final StringQualifier getPinRestrictionDomainToStoredMapper() {
        return pinRestrictionDomainToStoredMapper;
    }

    public static final StringQualifier getVersionsEntityToStoredMapper() {
        return versionsEntityToStoredMapper;
    }

    public static final StringQualifier getEventsConfigStoredToEntityMapper() {
        return eventsConfigStoredToEntityMapper;
    }

    public static final StringQualifier getPinRestrictionEntityToStoredMapper() {
        return pinRestrictionEntityToStoredMapper;
    }

    public static final StringQualifier getVersionsStoredToDomainMapper() {
        return versionsStoredToDomainMapper;
    }

    public static final StringQualifier getFeaturesConfigDomainToStoredMapper() {
        return featuresConfigDomainToStoredMapper;
    }

    public static final StringQualifier getPinRestrictionStoredToDomainMapper() {
        return pinRestrictionStoredToDomainMapper;
    }

    public static final StringQualifier getVersionsStoredToEntityMapper() {
        return versionsStoredToEntityMapper;
    }

    public static final StringQualifier getFeaturesConfigEntityToStoredMapper() {
        return featuresConfigEntityToStoredMapper;
    }

    public static final StringQualifier getPinRestrictionStoredToEntityMapper() {
        return pinRestrictionStoredToEntityMapper;
    }

    public static final StringQualifier getWelcomePageAssetsDomainToStoredMapper() {
        return welcomePageAssetsDomainToStoredMapper;
    }

    public static final StringQualifier getFeaturesConfigStoredToDomainMapper() {
        return featuresConfigStoredToDomainMapper;
    }

    public static final StringQualifier getQualityConfigDomainToStoredMapper() {
        return qualityConfigDomainToStoredMapper;
    }

    public static final StringQualifier getWelcomePageAssetsEntityToStoredMapper() {
        return welcomePageAssetsEntityToStoredMapper;
    }

    public static final StringQualifier getFeaturesConfigStoredToEntityMapper() {
        return featuresConfigStoredToEntityMapper;
    }

    public static final StringQualifier getQualityConfigEntityToStoredMapper() {
        return qualityConfigEntityToStoredMapper;
    }

    public static final StringQualifier getWelcomePageAssetsStoredToDomainMapper() {
        return welcomePageAssetsStoredToDomainMapper;
    }

    public static final StringQualifier getAccountConfigDomainToStoredMapper() {
        return accountConfigDomainToStoredMapper;
    }

    public static final StringQualifier getFreewheelDomainToStoredMapper() {
        return freewheelDomainToStoredMapper;
    }

    public static final StringQualifier getQualityConfigStoredToDomainMapper() {
        return qualityConfigStoredToDomainMapper;
    }

    public static final StringQualifier getWelcomePageAssetsStoredToEntityMapper() {
        return welcomePageAssetsStoredToEntityMapper;
    }

    public static final StringQualifier getAccountConfigEntityToStoredMapper() {
        return accountConfigEntityToStoredMapper;
    }

    public static final StringQualifier getFreewheelEntityToStoredMapper() {
        return freewheelEntityToStoredMapper;
    }

    public static final StringQualifier getQualityConfigStoredToEntityMapper() {
        return qualityConfigStoredToEntityMapper;
    }

    public static final StringQualifier getAccountConfigStoredToDomainMapper() {
        return accountConfigStoredToDomainMapper;
    }

    public static final StringQualifier getFreewheelStoredToDomainMapper() {
        return freewheelStoredToDomainMapper;
    }

    public static final StringQualifier getRedirectConfigDomainToStoredMapper() {
        return redirectConfigDomainToStoredMapper;
    }

    public static final StringQualifier getAccountConfigStoredToEntityMapper() {
        return accountConfigStoredToEntityMapper;
    }

    public static final StringQualifier getFreewheelStoredToEntityMapper() {
        return freewheelStoredToEntityMapper;
    }

    public static final StringQualifier getRedirectConfigEntityToStoredMapper() {
        return redirectConfigEntityToStoredMapper;
    }

    public static final StringQualifier getAlexaBrandIdentifierDomainToStoredMapper() {
        return alexaBrandIdentifierDomainToStoredMapper;
    }

    /**
     * Returns the homeChannel variant. The similarly named getAliasListDomainToStoredMapper
     * returns a qualifier with a different string, so swapping the two calls selects a different
     * definition or fails at lookup.
     */
    public static final StringQualifier getHomeChannelAliasListDomainToStoredMapper() {
        return homeChannelAliasListDomainToStoredMapper;
    }

    public static final StringQualifier getRedirectConfigStoredToDomainMapper() {
        return redirectConfigStoredToDomainMapper;
    }

    public static final StringQualifier getAlexaBrandIdentifierEntityToStoredMapper() {
        return alexaBrandIdentifierEntityToStoredMapper;
    }

    public static final StringQualifier getHomeChannelAliasListEntityToStoredMapper() {
        return homeChannelAliasListEntityToStoredMapper;
    }

    public static final StringQualifier getRedirectConfigStoredToEntityMapper() {
        return redirectConfigStoredToEntityMapper;
    }

    public static final StringQualifier getAlexaBrandIdentifierStoredToDomainMapper() {
        return alexaBrandIdentifierStoredToDomainMapper;
    }

    public static final StringQualifier getHomeChannelAliasListStoredToDomainMapper() {
        return homeChannelAliasListStoredToDomainMapper;
    }

    public static final StringQualifier getSearchDomainToStoredMapper() {
        return searchDomainToStoredMapper;
    }

    public static final StringQualifier getAlexaBrandIdentifierStoredToEntityMapper() {
        return alexaBrandIdentifierStoredToEntityMapper;
    }

    public static final StringQualifier getHomeChannelAliasListStoredToEntityMapper() {
        return homeChannelAliasListStoredToEntityMapper;
    }

    public static final StringQualifier getSearchEntityToStoredMapper() {
        return searchEntityToStoredMapper;
    }

    public static final StringQualifier getAliasListDomainToStoredMapper() {
        return aliasListDomainToStoredMapper;
    }

    public static final StringQualifier getKantarDomainToStoredMapper() {
        return kantarDomainToStoredMapper;
    }

    /**
     * Getter and field names differ only by the get prefix and the capitalised first letter. For
     * example, this getter returns searchStoredToDomainMapper, whose string is
     * "searchStoredToDomainMapperQualifier".
     */
    public static final StringQualifier getSearchStoredToDomainMapper() {
        return searchStoredToDomainMapper;
    }

    public static final StringQualifier getAliasListEntityToStoredMapper() {
        return aliasListEntityToStoredMapper;
    }

    public static final StringQualifier getKantarEntityToStoredMapper() {
        return kantarEntityToStoredMapper;
    }

    public static final StringQualifier getSearchStoredToEntityMapper() {
        return searchStoredToEntityMapper;
    }

    public static final StringQualifier getAliasListStoredToDomainMapper() {
        return aliasListStoredToDomainMapper;
    }

    public static final StringQualifier getKantarStoredToDomainMapper() {
        return kantarStoredToDomainMapper;
    }

    public static final StringQualifier getSiteDomainToStoredMapper() {
        return siteDomainToStoredMapper;
    }

    public static final StringQualifier getAliasListStoredToEntityMapper() {
        return aliasListStoredToEntityMapper;
    }

    public static final StringQualifier getKantarStoredToEntityMapper() {
        return kantarStoredToEntityMapper;
    }

    public static final StringQualifier getSiteEntityToStoredMapper() {
        return siteEntityToStoredMapper;
    }

    public static final StringQualifier getAmazonDPBundleOfferDataDomainToStoredMapper() {
        return amazonDPBundleOfferDataDomainToStoredMapper;
    }

    public static final StringQualifier getLegacyUserOnboardingPayloadDomainToStoredMapper() {
        return legacyUserOnboardingPayloadDomainToStoredMapper;
    }

    public static final StringQualifier getSiteStoredToDomainMapper() {
        return siteStoredToDomainMapper;
    }

    public static final StringQualifier getAmazonDPBundleOfferDataEntityToStoredMapper() {
        return amazonDPBundleOfferDataEntityToStoredMapper;
    }

    public static final StringQualifier getLegacyUserOnboardingPayloadEntityToStoredMapper() {
        return legacyUserOnboardingPayloadEntityToStoredMapper;
    }

    public static final StringQualifier getSiteStoredToEntityMapper() {
        return siteStoredToEntityMapper;
    }

    public static final StringQualifier getAmazonDPBundleOfferDataStoredToDomainMapper() {
        return amazonDPBundleOfferDataStoredToDomainMapper;
    }

    public static final StringQualifier getLegacyUserOnboardingPayloadStoredToDomainMapper() {
        return legacyUserOnboardingPayloadStoredToDomainMapper;
    }

    /**
     * The four getters of one subject are spread among those of other subjects rather than
     * grouped. The four suspendServerBeaconing getters, for example, each sit two methods after
     * the previous one.
     */
    public static final StringQualifier getSuspendServerBeaconingDomainToStoredMapper() {
        return suspendServerBeaconingDomainToStoredMapper;
    }

    public static final StringQualifier getAmazonDPBundleOfferDataStoredToEntityMapper() {
        return amazonDPBundleOfferDataStoredToEntityMapper;
    }

    public static final StringQualifier getLegacyUserOnboardingPayloadStoredToEntityMapper() {
        return legacyUserOnboardingPayloadStoredToEntityMapper;
    }

    public static final StringQualifier getSuspendServerBeaconingEntityToStoredMapper() {
        return suspendServerBeaconingEntityToStoredMapper;
    }

    public static final StringQualifier getAuthenticationConfigDomainToStoredMapper() {
        return authenticationConfigDomainToStoredMapper;
    }

    public static final StringQualifier getMuxAnalyticsDomainToStoredMapper() {
        return muxAnalyticsDomainToStoredMapper;
    }

    public static final StringQualifier getSuspendServerBeaconingStoredToDomainMapper() {
        return suspendServerBeaconingStoredToDomainMapper;
    }

    public static final StringQualifier getAuthenticationConfigEntityToStoredMapper() {
        return authenticationConfigEntityToStoredMapper;
    }

    public static final StringQualifier getMuxAnalyticsEntityToStoredMapper() {
        return muxAnalyticsEntityToStoredMapper;
    }

    public static final StringQualifier getSuspendServerBeaconingStoredToEntityMapper() {
        return suspendServerBeaconingStoredToEntityMapper;
    }

    public static final StringQualifier getAuthenticationConfigStoredToDomainMapper() {
        return authenticationConfigStoredToDomainMapper;
    }

    public static final StringQualifier getMuxAnalyticsStoredToDomainMapper() {
        return muxAnalyticsStoredToDomainMapper;
    }

    public static final StringQualifier getTaxonomyIdentifiersDomainToStoredMapper() {
        return taxonomyIdentifiersDomainToStoredMapper;
    }

    public static final StringQualifier getAuthenticationConfigStoredToEntityMapper() {
        return authenticationConfigStoredToEntityMapper;
    }

    public static final StringQualifier getMuxAnalyticsStoredToEntityMapper() {
        return muxAnalyticsStoredToEntityMapper;
    }

    public static final StringQualifier getTaxonomyIdentifiersEntityToStoredMapper() {
        return taxonomyIdentifiersEntityToStoredMapper;
    }

    public static final StringQualifier getBlueShiftDataDomainToStoredMapper() {
        return blueShiftDataDomainToStoredMapper;
    }

    public static final StringQualifier getNavigationConfigDomainToStoredMapper() {
        return navigationConfigDomainToStoredMapper;
    }

    public static final StringQualifier getTaxonomyIdentifiersStoredToDomainMapper() {
        return taxonomyIdentifiersStoredToDomainMapper;
    }

    public static final StringQualifier getBlueShiftDataEntityToStoredMapper() {
        return blueShiftDataEntityToStoredMapper;
    }

    public static final StringQualifier getNavigationConfigEntityToStoredMapper() {
        return navigationConfigEntityToStoredMapper;
    }

    public static final StringQualifier getTaxonomyIdentifiersStoredToEntityMapper() {
        return taxonomyIdentifiersStoredToEntityMapper;
    }

    public static final StringQualifier getBlueShiftDataStoredToDomainMapper() {
        return blueShiftDataStoredToDomainMapper;
    }

    public static final StringQualifier getNavigationConfigStoredToDomainMapper() {
        return navigationConfigStoredToDomainMapper;
    }

    /**
     * Returns the DomainToStored qualifier of the terms-of-use group. Its StoredToDomain sibling
     * further down has the reverse direction in its string, and the two never compare equal.
     */
    public static final StringQualifier getTermsOfUseDomainToStoredMapper() {
        return termsOfUseDomainToStoredMapper;
    }

    public static final StringQualifier getBlueShiftDataStoredToEntityMapper() {
        return blueShiftDataStoredToEntityMapper;
    }

    public static final StringQualifier getNavigationConfigStoredToEntityMapper() {
        return navigationConfigStoredToEntityMapper;
    }

    public static final StringQualifier getTermsOfUseEntityToStoredMapper() {
        return termsOfUseEntityToStoredMapper;
    }

    public static final StringQualifier getComScoreDomainToStoredMapper() {
        return comScoreDomainToStoredMapper;
    }

    public static final StringQualifier getNielsenDomainToStoredMapper() {
        return nielsenDomainToStoredMapper;
    }

    public static final StringQualifier getTermsOfUseStoredToDomainMapper() {
        return termsOfUseStoredToDomainMapper;
    }

    public static final StringQualifier getComScoreEntityToStoredMapper() {
        return comScoreEntityToStoredMapper;
    }

    public static final StringQualifier getNielsenEntityToStoredMapper() {
        return nielsenEntityToStoredMapper;
    }

    /**
     * This is the last getter, and every field above now has exactly one accessor. A field added
     * later needs its own method here before it can be reached through the getter form.
     */
    public static final StringQualifier getTermsOfUseStoredToEntityMapper() {
        return termsOfUseStoredToEntityMapper;
    }
}
