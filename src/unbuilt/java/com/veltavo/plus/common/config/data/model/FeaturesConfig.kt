/*
 * Holds optional per-feature settings as one serializable value, with one nullable property for
 * each feature. Most properties have their own model type. Four of them share
 * PayloadLessVersionedFeature: the three pictorial-ratings flags and areDownloadsEnabled.
 * subscriptionJourney takes its type from the network models package. Code that reads a feature
 * has to handle null before it uses the feature's settings.
 */
package com.veltavo.plus.common.config.data.model

import com.veltavo.plus.common.config.data.network.models.SubscriptionJourney
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization treats every property with a default as optional when decoding. A payload
 * that leaves out a feature key still decodes, and that property stays null. An empty object
 * decodes to an instance with every field null. As a data class, two instances are equal only when
 * all of these properties are equal.
 */
@Serializable
data class FeaturesConfig(
    val accountMarketingConsent: AccountMarketingConsent? = null,
    val asyncCollections: AsyncCollections? = null,
    val changeLanguage: ChangeLanguage? = null,
    val muxAnalytics: MuxAnalytics? = null,
    val freewheel: Freewheel? = null,
    val search: Search? = null,
    val quality: QualityConfig? = null,
    val suspendServerBeaconing: SuspendServerBeaconing? = null,
    val termsOfUse: TermsOfUse? = null,
    val nielsen: Nielsen? = null,
    val openMeasurement: OpenMeasurement? = null,
    val errorReporting: ErrorReporting? = null,
    val pageItemsPagination: PageItemsPaginationFeature? = null,
    val welcomePageAssets: WelcomePageAssets? = null,
    val paywallPageAssets: PaywallPageAssets? = null,
    val disablePaywall: DisablePaywall? = null,
    val skipOnBoarding: SkipOnBoarding? = null,
    val oneTrust: OneTrustFeature? = null,
    val apptentive: ApptentiveFeature? = null,
    val showPrivacyPolicyText: ShowPrivacyPolicyText? = null,
    val crowdin: CrowdinFeature? = null,
    val ageRestriction: AgeRestriction? = null,
    val pinRestriction: PinRestriction? = null,
    val taxonomyIdentifiers: TaxonomyIdentifiers? = null,
    val liveChannel: LiveChannel? = null,
    val blueShiftFeature: BlueShiftFeature? = null,
    val extendedMissingEntitlementDialog: ExtendedMissingEntitlementDialog? = null,
    val pictorialRatingsEnabledForVideos: PayloadLessVersionedFeature? = null,
    val pictorialRatingsEnabledForChannels: PayloadLessVersionedFeature? = null,
    val pictorialRatingsEnabledForShows: PayloadLessVersionedFeature? = null,
    val frictionlessSubscription: FrictionlessSubscription? = null,
    val promotionCopy: PromotionCopy? = null,
    val amazonDigitalPhysicalBundleOffer: AmazonDPBundleOffer? = null,
    val subscriptionJourney: SubscriptionJourney? = null,
    val comScore: ComScore? = null,
    val kantar: Kantar? = null,
    val consumptionOnlyAmazonExperience: ConsumptionOnlyAmazonExperience? = null,
    val consumptionOnlyGoogleExperience: ConsumptionOnlyGoogleExperience? = null,
    val legacyUserOnboarding: LegacyUserOnboarding? = null,
    val linkAmazonProfile: LinkAmazonUserProfile? = null,
    val alexa: AlexaBrandIdentifier? = null,
    val googlePal: GooglePal? = null,
    val branelio: Brightline? = null,
    val areDownloadsEnabled: PayloadLessVersionedFeature? = null,
    val myList: MyList? = null
)
