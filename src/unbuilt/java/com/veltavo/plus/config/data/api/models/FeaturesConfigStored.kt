package com.veltavo.plus.config.data.api.models

/**
 * Every property is nullable and has no default, so a caller must pass each one, and an absent
 * section is held as null; readers must handle null for each section. showNotificationIcon is the
 * only var: it can be reassigned after construction. Because this is a data class, that change
 * alters equals, hashCode and toString, so an instance kept in a set or as a map key may no longer
 * be found once it has been reassigned.
 */
data class FeaturesConfigStored(
    val accountMarketingConsent: FeatureFlag?,
    val asyncCollections: ConsentSetting?,
    val changeLanguage: FeatureFlag?,
    val muxAnalytics: ContentModel?,
    val freewheel: FreewheelConfig?,
    val search: SearchConfig?,
    val quality: QualityConfig?,
    val suspendServerBeaconing: BeaconingConfig?,
    val termsOfUse: TermsOfUseConfig?,
    val nielsen: NielsenConfig?,
    val olof: OlofConfig?,
    val openMeasurement: ConsentSetting?,
    val errorReporting: OpenMeasurementConfig?,
    val pageItemsPagination: PageItemsPaginationFlag?,
    val welcomePageAssets: WelcomeAssets?,
    val paywallPageAssets: PaywallAssets?,
    val disablePaywall: FeatureFlag?,
    val skipOnBoarding: ConsentSetting?,
    val oneTrust: OneTrustConfig?,
    val apptentive: FeatureFlag?,
    val showPrivacyPolicyText: ConsentSetting?,
    val crowdin: CrowdinConfig?,
    val ageRestriction: ConsentSetting?,
    val pinRestriction: PinRestrictionConfig?,
    val taxonomyIdentifiers: ContentPackage?,
    val liveChannel: FeatureFlag?,
    val blueShiftFeature: BlueShiftFeature?,
    val extendedMissingEntitlementDialog: FeatureFlag?,
    val pictorialRatingsEnabledForVideos: FeatureFlag?,
    val pictorialRatingsEnabledForChannels: FeatureFlag?,
    val pictorialRatingsEnabledForShows: FeatureFlag?,
    val frictionlessSubscription: FeatureFlag?,
    val promotionCopy: FeatureFlag?,
    val amazonDigitalPhysicalBundleOffer: AmazonBundleFlag?,
    val subscriptionJourney: FeatureFlag?,
    val comScore: ConfigValidator?,
    val kantar: ContentRating?,
    val consumptionOnlyAmazonExperience: FeatureFlag?,
    val consumptionOnlyGoogleExperience: FeatureFlag?,
    val legacyUserOnboarding: LegacyOnboarding?,
    val linkAmazonProfile: FeatureFlag?,
    val alexa: AlexaConfig?,
    val areDownloadsEnabled: FeatureFlag?,
    var showNotificationIcon: FeatureFlag?,
    val failedPayment: FeatureFlag?,
    val pip: FeatureFlag?,
    val offlineModeEnabled: FeatureFlag?,
    val removeFromContinueWatching: FeatureFlag?,
    val dboard: FeatureFlag?,
    val toolbarProfileIconEnabled: FeatureFlag?
)
