/*
 * Converts a stored features configuration into the domain FeaturesConfig, one feature field at a
 * time. Each stored field that is null stays null. A present field is either rebuilt inline from
 * its enabled and minVersion values or handed to one of the injected per-feature mappers. Features
 * that carry an optional payload become a wrapper, and the payload goes through its own mapper
 * only when it is present. The class keeps no state besides the injected mappers, so repeated
 * calls to map with the same input and mappers give equal results.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.domain.models.AccountMarketingConsent
import com.veltavo.plus.config.domain.models.AgeRestriction
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.config.domain.models.AmazonDPBundleOffer
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.config.domain.models.ApptentiveFeature
import com.veltavo.plus.config.domain.models.AsyncCollections
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.config.domain.models.BlueShiftFeature
import com.veltavo.plus.config.domain.models.ChangeLanguage
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.config.domain.models.ConsumptionOnlyAmazonExperience
import com.veltavo.plus.config.domain.models.ConsumptionOnlyGoogleExperience
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.config.domain.models.CrowdinFeature
import com.veltavo.plus.config.domain.models.DisablePaywall
import com.veltavo.plus.data.model.ErrorReporting
import com.veltavo.plus.config.domain.models.ExtendedMissingEntitlementDialog
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.data.model.Freewheel
import com.veltavo.plus.config.domain.models.FrictionlessSubscription
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.config.domain.models.LegacyUserOnboarding
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.config.domain.models.LinkAmazonUserProfile
import com.veltavo.plus.config.domain.models.LiveChannel
import com.veltavo.plus.data.model.MuxAnalytics
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.config.domain.models.OneTrustFeature
import com.veltavo.plus.config.domain.models.OpenMeasurement
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.config.domain.models.PageItemsPaginationFeature
import com.veltavo.plus.config.domain.models.PayloadLessVersionedFeature
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.config.domain.models.PromotionCopy
import com.veltavo.plus.data.model.QualityConfig
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.config.domain.models.ShowPrivacyPolicyText
import com.veltavo.plus.config.domain.models.SkipOnBoarding
import com.veltavo.plus.config.domain.models.SubscriptionJourney
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Takes one mapper for each feature whose stored shape differs from its domain shape. Each mapper
 * is used in exactly one field of map and is called only with a non-null stored value, so none of
 * them needs to handle null. Features made of just an enabled flag and a minimum version need no
 * mapper here, because map builds them directly. Adding a delegated feature therefore means adding
 * a constructor parameter here and wherever this class is built.
 */
internal class FeaturesConfigMapper(
    private val kantarMapper: Mapper<KantarStored, Kantar>,
    private val searchMapper: Mapper<SearchStored, Search>,
    private val nielsenMapper: Mapper<NielsenStored, Nielsen>,
    private val olofMapper: Mapper<OlofModel, Olof>,
    private val comScoreMapper: Mapper<ComScoreStored, ComScore>,
    private val freewheelMapper: Mapper<FreewheelStored, Freewheel>,
    private val crowdInMapper: Mapper<CrowdinDataStored, CrowdinData>,
    private val termsOfUseMapper: Mapper<TermsOfUseStored, TermsOfUse>,
    private val oneTrustMapper: Mapper<OneTrustDataStored, OneTrustData>,
    private val qualityMapper: Mapper<QualityConfigStored, QualityConfig>,
    private val blueShiftMapper: Mapper<BlueShiftDataStored, BlueShiftData>,
    private val muxAnalyticsMapper: Mapper<MuxAnalyticsStored, MuxAnalytics>,
    private val pinRestrictionMapper: Mapper<PinRestrictionStored, PinRestriction>,
    private val errorReportingMapper: Mapper<ErrorReportingStored, ErrorReporting>,
    private val welcomePageAssetsMapper: Mapper<WelcomePageAssetsStored, WelcomePageAssets>,
    private val paywallPageAssetsMapper: Mapper<PaywallPageAssetsModel, PaywallPageAssets>,
    private val amazonDPMapper: Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferData>,
    private val paginationMapper: Mapper<PageItemsPaginationDataStored, PageItemsPaginationData>,
    private val taxonomyIdentifiersMapper: Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiers>,
    private val alexaBrandIdentifierMapper: Mapper<AlexaBrandIdentifierStored, AlexaBrandIdentifier>,
    private val legacyUserMapper: Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayload>,
    private val suspendServerBeaconingMapper: Mapper<SuspendServerBeaconingStored, SuspendServerBeaconing>
) : Mapper<FeaturesConfigStored, FeaturesConfig> {

    // Builds the result in a single constructor call with named arguments, so the fields are
    // evaluated top to bottom. If any delegated mapper throws, the exception leaves map and no
    // partial result is returned. For example, a stored config where only search and pip are set
    // gives a FeaturesConfig whose search comes from searchMapper and whose pip is
    // PayloadLessVersionedFeature(enabled, minVersion). Every other field set here is null.
    override fun map(param: FeaturesConfigStored): FeaturesConfig {
        // Inline constructions pass enabled and minVersion by position, and the order written here
        // differs between types. Most put enabled first. ApptentiveFeature, SubscriptionJourney
        // and the payload wrappers other than LegacyUserOnboarding put minVersion first. A new
        // entry must follow its own type's order. For a payload wrapper, a present feature with a
        // null payload still produces the wrapper, with a null payload and the payload mapper left
        // uncalled. For example, pageItemsPagination with enabled true and no payload becomes
        // PageItemsPaginationFeature(minVersion, true, null).
        return FeaturesConfig(
            accountMarketingConsent = param.accountMarketingConsent?.let { AccountMarketingConsent(it.enabled, it.minVersion) },
            asyncCollections = param.asyncCollections?.let { AsyncCollections(it.enabled) },
            changeLanguage = param.changeLanguage?.let { ChangeLanguage(it.enabled, it.minVersion) },
            muxAnalytics = param.muxAnalytics?.let { muxAnalyticsMapper.map(it) },
            freewheel = param.freewheel?.let { freewheelMapper.map(it) },
            search = param.search?.let { searchMapper.map(it) },
            quality = param.quality?.let { qualityMapper.map(it) },
            suspendServerBeaconing = param.suspendServerBeaconing?.let {
                // The whole stored beaconing value goes through its mapper, so whatever it holds
                // is decided there rather than by an enabled or minVersion pair read in this
                // method.
                suspendServerBeaconingMapper.map(it)
            },
            termsOfUse = param.termsOfUse?.let { termsOfUseMapper.map(it) },
            nielsen = param.nielsen?.let { nielsenMapper.map(it) },
            olof = param.olof?.let { olofMapper.map(it) },
            openMeasurement = param.openMeasurement?.let { OpenMeasurement(it.enabled) },
            errorReporting = param.errorReporting?.let { errorReportingMapper.map(it) },
            pageItemsPagination = param.pageItemsPagination?.let { feature ->
                PageItemsPaginationFeature(feature.minVersion, feature.enabled, feature.payload?.let { paginationMapper.map(it) })
            },
            welcomePageAssets = param.welcomePageAssets?.let { welcomePageAssetsMapper.map(it) },
            paywallPageAssets = param.paywallPageAssets?.let { paywallPageAssetsMapper.map(it) },
            disablePaywall = param.disablePaywall?.let { DisablePaywall(it.enabled, it.minVersion) },
            skipOnBoarding = param.skipOnBoarding?.let { SkipOnBoarding(it.enabled) },
            oneTrust = param.oneTrust?.let { feature ->
                OneTrustFeature(feature.minVersion, feature.enabled, feature.payload?.let { oneTrustMapper.map(it) })
            },
            apptentive = param.apptentive?.let { ApptentiveFeature(it.minVersion, it.enabled) },
            showPrivacyPolicyText = param.showPrivacyPolicyText?.let { ShowPrivacyPolicyText(it.enabled) },
            crowdin = param.crowdin?.let { feature ->
                CrowdinFeature(feature.minVersion, feature.enabled, feature.payload?.let { crowdInMapper.map(it) })
            },
            ageRestriction = param.ageRestriction?.let { AgeRestriction(it.enabled) },
            pinRestriction = param.pinRestriction?.let { pinRestrictionMapper.map(it) },
            taxonomyIdentifiers = param.taxonomyIdentifiers?.let { taxonomyIdentifiersMapper.map(it) },
            liveChannel = param.liveChannel?.let { LiveChannel(it.enabled, it.minVersion) },
            blueShiftFeature = param.blueShiftFeature?.let { feature ->
                BlueShiftFeature(feature.minVersion, feature.enabled, feature.payload?.let { blueShiftMapper.map(it) })
            },
            extendedMissingEntitlementDialog = param.extendedMissingEntitlementDialog?.let {
                // Only the stored enabled and minVersion values are carried over, in that order.
                // Nothing else from the stored entry reaches the domain object.
                ExtendedMissingEntitlementDialog(it.enabled, it.minVersion)
            },
            pictorialRatingsEnabledForVideos = param.pictorialRatingsEnabledForVideos?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            pictorialRatingsEnabledForChannels = param.pictorialRatingsEnabledForChannels?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            pictorialRatingsEnabledForShows = param.pictorialRatingsEnabledForShows?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            frictionlessSubscription = param.frictionlessSubscription?.let {
                // Also enabled before minVersion. The pictorial-rating entries above share the
                // single PayloadLessVersionedFeature type, so consumers can tell videos, channels
                // and shows apart only by the field they are stored in.
                FrictionlessSubscription(it.enabled, it.minVersion)
            },
            promotionCopy = param.promotionCopy?.let { PromotionCopy(it.enabled, it.minVersion) },
            amazonDigitalPhysicalBundleOffer = param.amazonDigitalPhysicalBundleOffer?.let { feature ->
                AmazonDPBundleOffer(feature.minVersion, feature.enabled, feature.payload?.let { amazonDPMapper.map(it) })
            },
            subscriptionJourney = param.subscriptionJourney?.let { SubscriptionJourney(it.minVersion, it.enabled) },
            comScore = param.comScore?.let { comScoreMapper.map(it) },
            kantar = param.kantar?.let { kantarMapper.map(it) },
            consumptionOnlyAmazonExperience = param.consumptionOnlyAmazonExperience?.let {
                // The Amazon and Google consumption-only experiences are separate fields mapped
                // the same way. Each stays null when its own stored entry is absent, so one can be
                // set while the other is null.
                ConsumptionOnlyAmazonExperience(it.enabled, it.minVersion)
            },
            consumptionOnlyGoogleExperience = param.consumptionOnlyGoogleExperience?.let {
                // Same enabled-then-minVersion order as the Amazon entry. LegacyUserOnboarding
                // below is the one payload wrapper that also puts enabled first.
                ConsumptionOnlyGoogleExperience(it.enabled, it.minVersion)
            },
            legacyUserOnboarding = param.legacyUserOnboarding?.let { feature ->
                LegacyUserOnboarding(feature.enabled, feature.minVersion, feature.payload?.let { legacyUserMapper.map(it) })
            },
            linkAmazonProfile = param.linkAmazonProfile?.let { LinkAmazonUserProfile(it.enabled, it.minVersion) },
            alexa = param.alexa?.let { alexaBrandIdentifierMapper.map(it) },
            areDownloadsEnabled = param.areDownloadsEnabled?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            showNotificationIcon = param.showNotificationIcon?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            failedPayment = param.failedPayment?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            pip = param.pip?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            offlineModeEnabled = param.offlineModeEnabled?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            removeFromContinueWatching = param.removeFromContinueWatching?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            dboard = param.dboard?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) },
            toolbarProfileIconEnabled = param.toolbarProfileIconEnabled?.let { PayloadLessVersionedFeature(it.enabled, it.minVersion) }
        )
    }
}
