/*
 * Holds the stored feature configuration as one immutable value with one property per feature.
 * Each property is typed either by its own entity class or by a type nested in
 * FeatureConfigEntity. Every property is nullable, so any single feature entry can be absent while
 * the others are still set. The class has no logic of its own. As a Kotlin data class it gets
 * value-based equals, hashCode, toString, copy and componentN functions.
 */
package com.veltavo.plus.config.data.persistence.entities

import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.AmazonDPBundleOffer2
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.BlueShift
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.Crowdin2
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.LegacyUserOnboarding2
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.OneTrust
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.PageItemPagination
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.PayloadLess

/**
 * Many features share a type: 23 properties use PayloadLess and three use NotVersionedFlagEntity,
 * so those entries differ only by property name. The componentN functions follow constructor
 * order, so adding, removing or reordering parameters shifts positional destructuring and
 * positional constructor calls, while named arguments keep working.
 */
data class FeaturesConfigEntity(
    val accountMarketingConsent: PayloadLess?,
    val asyncCollections: AsyncCollectionsEntity?,
    val changeLanguage: PayloadLess?,
    val muxAnalytics: MuxAnalyticsEntity?,
    val freewheel: FreewheelEntity?,
    val search: SearchEntity?,
    val quality: QualityConfigEntity?,
    val suspendServerBeaconing: SuspendServerBeaconingEntity?,
    val termsOfUse: TermsOfUseEntity?,
    val nielsen: NielsenEntity?,
    val olof: OlofConfig?,
    val openMeasurement: OpenMeasurementEntity?,
    val errorReporting: ErrorReportingEntity?,
    val pageItemsPagination: PageItemPagination?,
    val welcomePageAssets: WelcomePageAssetsEntity?,
    val paywallPageAssets: PaywallPageAssetsEntity?,
    val disablePaywall: PayloadLess?,
    val skipOnBoarding: NotVersionedFlagEntity?,
    val oneTrust: OneTrust?,
    val apptentive: PayloadLess?,
    val showPrivacyPolicyText: NotVersionedFlagEntity?,
    val crowdin: Crowdin2?,
    val ageRestriction: NotVersionedFlagEntity?,
    val pinRestriction: PinRestrictionConfig?,
    val taxonomyIdentifiers: TaxonomyIdentifiersEntity?,
    val liveChannel: PayloadLess?,
    val blueShiftFeature: BlueShift?,
    val extendedMissingEntitlementDialog: PayloadLess?,
    val pictorialRatingsEnabledForVideos: PayloadLess?,
    val pictorialRatingsEnabledForChannels: PayloadLess?,
    val pictorialRatingsEnabledForShows: PayloadLess?,
    val frictionlessSubscription: PayloadLess?,
    val promotionCopy: PayloadLess?,
    val amazonDigitalPhysicalBundleOffer: AmazonDPBundleOffer2?,
    val subscriptionJourney: PayloadLess?,
    val comScore: ComScoreEntity?,
    val kantar: KantarEntity?,
    val consumptionOnlyAmazonExperience: PayloadLess?,
    val consumptionOnlyGoogleExperience: PayloadLess?,
    val legacyUserOnboarding: LegacyUserOnboarding2?,
    val linkAmazonProfile: PayloadLess?,
    val alexa: StoredAlexaBrandIdentifier?,
    val areDownloadsEnabled: PayloadLess?,
    val showNotificationIcon: PayloadLess?,
    val failedPayment: PayloadLess?,
    val pip: PayloadLess?,
    val offlineModeEnabled: PayloadLess?,
    val removeFromContinueWatching: PayloadLess?,
    val dboard: PayloadLess?,
    val toolbarProfileIconEnabled: PayloadLess?,
)
