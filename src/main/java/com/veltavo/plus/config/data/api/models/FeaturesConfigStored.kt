/*
 * Bundles the stored feature configuration into one value with a nullable property per feature.
 * Each property is a plain FeatureFlag, a FeatureFlag subtype, or a feature-specific stored model,
 * so readers must handle null for every feature.
 */
package com.veltavo.plus.config.data.api.models

/**
 * No property has a default, so each constructor call must pass all fifty arguments, with null
 * marking an absent entry. As a data class, equals, hashCode, copy and componentN cover every
 * property in declaration order, so inserting a property shifts positional calls and
 * destructuring. showNotificationIcon is the only var: reassigning it changes the instance's
 * equality and hash.
 */
data class FeaturesConfigStored(
    val accountMarketingConsent: FeatureFlag?,
    val asyncCollections: NotVersionedFlagStored?,
    val changeLanguage: FeatureFlag?,
    val muxAnalytics: MuxAnalyticsStored?,
    val freewheel: FreewheelStored?,
    val search: SearchStored?,
    val quality: QualityConfigStored?,
    val suspendServerBeaconing: SuspendServerBeaconingStored?,
    val termsOfUse: TermsOfUseStored?,
    val nielsen: NielsenStored?,
    val olof: OlofModel?,
    val openMeasurement: NotVersionedFlagStored?,
    val errorReporting: ErrorReportingStored?,
    val pageItemsPagination: FeatureFlag.PageItemPaginationFlag?,
    val welcomePageAssets: WelcomePageAssetsStored?,
    val paywallPageAssets: PaywallPageAssetsModel?,
    val disablePaywall: FeatureFlag?,
    val skipOnBoarding: NotVersionedFlagStored?,
    val oneTrust: FeatureFlag.OneTrustFlag?,
    val apptentive: FeatureFlag?,
    val showPrivacyPolicyText: NotVersionedFlagStored?,
    val crowdin: FeatureFlag.CrowdinFlag?,
    val ageRestriction: NotVersionedFlagStored?,
    val pinRestriction: PinRestrictionStored?,
    val taxonomyIdentifiers: TaxonomyIdentifiersStored?,
    val liveChannel: FeatureFlag?,
    val blueShiftFeature: FeatureFlag.BlueShiftFlag?,
    val extendedMissingEntitlementDialog: FeatureFlag?,
    val pictorialRatingsEnabledForVideos: FeatureFlag?,
    val pictorialRatingsEnabledForChannels: FeatureFlag?,
    val pictorialRatingsEnabledForShows: FeatureFlag?,
    val frictionlessSubscription: FeatureFlag?,
    val promotionCopy: FeatureFlag?,
    val amazonDigitalPhysicalBundleOffer: FeatureFlag.AmazonDPBundleOfferFlag?,
    val subscriptionJourney: FeatureFlag?,
    val comScore: ComScoreStored?,
    val kantar: KantarStored?,
    val consumptionOnlyAmazonExperience: FeatureFlag?,
    val consumptionOnlyGoogleExperience: FeatureFlag?,
    val legacyUserOnboarding: FeatureFlag.LegacyUserOnboardingFlag?,
    val linkAmazonProfile: FeatureFlag?,
    val alexa: AlexaBrandIdentifierStored?,
    val areDownloadsEnabled: FeatureFlag?,
    var showNotificationIcon: FeatureFlag?,
    val failedPayment: FeatureFlag?,
    val pip: FeatureFlag?,
    val offlineModeEnabled: FeatureFlag?,
    val removeFromContinueWatching: FeatureFlag?,
    val dboard: FeatureFlag?,
    val toolbarProfileIconEnabled: FeatureFlag?
)
