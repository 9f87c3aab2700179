/*
 * Turns a persisted features configuration entity into the stored API model, one section at a
 * time. Every section is read with a safe call, so a section missing from the entity stays null in
 * the result instead of being created empty or causing a failure. Sections with their own shape go
 * through the matching injected mapper, and payload-less flags go through the private
 * mapLabelledFlag extension. Flags that carry a payload are rebuilt here, with only their payload
 * handed to a section mapper. The class keeps no state beyond the injected mappers, so one
 * instance can map any number of entities and calls need no particular order.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.api.models.FeatureFlag.AmazonDPBundleOfferFlag
import com.veltavo.plus.config.data.api.models.FeatureFlag.BlueShiftFlag
import com.veltavo.plus.config.data.api.models.FeatureFlag.CrowdinFlag
import com.veltavo.plus.config.data.api.models.FeatureFlag.LegacyUserOnboardingFlag
import com.veltavo.plus.config.data.api.models.FeatureFlag.OneTrustFlag
import com.veltavo.plus.config.data.api.models.FeatureFlag.PageItemPaginationFlag
import com.veltavo.plus.config.data.api.models.FeatureFlag.PayloadLessFlag
import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.api.models.NotVersionedFlagStored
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
import com.veltavo.plus.config.data.persistence.entities.AmazonDPBundleOfferDataEntity
import com.veltavo.plus.config.data.persistence.entities.BlueShiftDataEntity
import com.veltavo.plus.config.data.persistence.entities.ComScoreEntity
import com.veltavo.plus.config.data.persistence.entities.CrowdinDataEntity
import com.veltavo.plus.config.data.persistence.entities.ErrorReportingEntity
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity
import com.veltavo.plus.config.data.persistence.entities.FeaturesConfigEntity
import com.veltavo.plus.config.data.persistence.entities.FreewheelEntity
import com.veltavo.plus.config.data.persistence.entities.KantarEntity
import com.veltavo.plus.config.data.persistence.entities.LegacyUserOnboardingPayloadEntity
import com.veltavo.plus.config.data.persistence.entities.MuxAnalyticsEntity
import com.veltavo.plus.config.data.persistence.entities.NielsenEntity
import com.veltavo.plus.config.data.persistence.entities.NotVersionedFlagEntity
import com.veltavo.plus.config.data.persistence.entities.OlofConfig
import com.veltavo.plus.config.data.persistence.entities.OneTrustDataEntity
import com.veltavo.plus.config.data.persistence.entities.PageItemsPaginationDataEntity
import com.veltavo.plus.config.data.persistence.entities.PaywallPageAssetsEntity
import com.veltavo.plus.config.data.persistence.entities.PinRestrictionConfig
import com.veltavo.plus.config.data.persistence.entities.QualityConfigEntity
import com.veltavo.plus.config.data.persistence.entities.SearchEntity
import com.veltavo.plus.config.data.persistence.entities.StoredAlexaBrandIdentifier
import com.veltavo.plus.config.data.persistence.entities.SuspendServerBeaconingEntity
import com.veltavo.plus.config.data.persistence.entities.TaxonomyIdentifiersEntity
import com.veltavo.plus.config.data.persistence.entities.TermsOfUseEntity
import com.veltavo.plus.config.data.persistence.entities.WelcomePageAssetsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Every per-section conversion comes in through the constructor. notVersionedFlagMapper alone
 * serves three fields (skipOnBoarding, showPrivacyPolicyText and ageRestriction), while each of
 * the other mappers serves exactly one field. A change to notVersionedFlagMapper therefore affects
 * all three of those flags at once.
 */
class StoredConfigMapper(
    private val kantarMapper: Mapper<KantarEntity, KantarStored>,
    private val searchMapper: Mapper<SearchEntity, SearchStored>,
    private val nielsenMapper: Mapper<NielsenEntity, NielsenStored>,
    private val olofMapper: Mapper<OlofConfig, OlofModel>,
    private val comScoreMapper: Mapper<ComScoreEntity, ComScoreStored>,
    private val freewheelMapper: Mapper<FreewheelEntity, FreewheelStored>,
    private val crowdInMapper: Mapper<CrowdinDataEntity, CrowdinDataStored>,
    private val termsOfUseMapper: Mapper<TermsOfUseEntity, TermsOfUseStored>,
    private val oneTrustMapper: Mapper<OneTrustDataEntity, OneTrustDataStored>,
    private val qualityMapper: Mapper<QualityConfigEntity, QualityConfigStored>,
    private val blueShiftMapper: Mapper<BlueShiftDataEntity, BlueShiftDataStored>,
    private val muxAnalyticsMapper: Mapper<MuxAnalyticsEntity, MuxAnalyticsStored>,
    private val pinRestrictionMapper: Mapper<PinRestrictionConfig, PinRestrictionStored>,
    private val errorReportingMapper: Mapper<ErrorReportingEntity, ErrorReportingStored>,
    private val notVersionedFlagMapper: Mapper<NotVersionedFlagEntity, NotVersionedFlagStored>,
    private val welcomePageAssetsMapper: Mapper<WelcomePageAssetsEntity, WelcomePageAssetsStored>,
    private val paywallPageAssetsMapper: Mapper<PaywallPageAssetsEntity, PaywallPageAssetsModel>,
    private val amazonDPMapper: Mapper<AmazonDPBundleOfferDataEntity, AmazonDPBundleOfferDataStored>,
    private val paginationMapper: Mapper<PageItemsPaginationDataEntity, PageItemsPaginationDataStored>,
    private val taxonomyIdentifiersMapper: Mapper<TaxonomyIdentifiersEntity, TaxonomyIdentifiersStored>,
    private val alexaBrandIdentifierMapper: Mapper<StoredAlexaBrandIdentifier, AlexaBrandIdentifierStored>,
    private val legacyUserMapper: Mapper<LegacyUserOnboardingPayloadEntity, LegacyUserOnboardingPayloadStored>,
    private val suspendServerBeaconingMapper: Mapper<SuspendServerBeaconingEntity, SuspendServerBeaconingStored>,
) : Mapper<FeaturesConfigEntity, FeaturesConfigStored> {

    // Builds the whole result in one constructor call. Kotlin evaluates named arguments in the
    // order they are written, so the injected mappers run from top to bottom. An exception thrown
    // by any of them ends the mapping with no partial result returned.
    override fun map(param: FeaturesConfigEntity): FeaturesConfigStored {
        // For a labelled flag such as accountMarketingConsent, a null entry in the entity gives
        // null here. A present entry becomes a PayloadLessFlag with the same enabled and
        // minVersion values. For example, an entry with enabled = false yields a PayloadLessFlag
        // with enabled = false, so a switched-off flag is kept rather than dropped.
        return FeaturesConfigStored(
            accountMarketingConsent = param.accountMarketingConsent?.mapLabelledFlag(),
            asyncCollections = param.asyncCollections?.let {
                // Only enabled is copied, built inline instead of going through
                // notVersionedFlagMapper. Changing that mapper therefore leaves asyncCollections
                // untouched, and the two must be kept in step by hand if both should behave the
                // same.
                NotVersionedFlagStored(enabled = it.enabled)
            },
            changeLanguage = param.changeLanguage?.mapLabelledFlag(),
            muxAnalytics = param.muxAnalytics?.let { muxAnalyticsMapper.map(it) },
            freewheel = param.freewheel?.let { freewheelMapper.map(it) },
            search = param.search?.let { searchMapper.map(it) },
            quality = param.quality?.let { qualityMapper.map(it) },
            suspendServerBeaconing = param.suspendServerBeaconing?.let { suspendServerBeaconingMapper.map(it) },
            termsOfUse = param.termsOfUse?.let { termsOfUseMapper.map(it) },
            nielsen = param.nielsen?.let { nielsenMapper.map(it) },
            olof = param.olof?.let { olofMapper.map(it) },
            openMeasurement = param.openMeasurement?.let {
                // Same inline construction as asyncCollections: openMeasurement keeps just its
                // enabled value and does not pass through notVersionedFlagMapper.
                NotVersionedFlagStored(enabled = it.enabled)
            },
            errorReporting = param.errorReporting?.let { errorReportingMapper.map(it) },
            pageItemsPagination = param.pageItemsPagination?.let {
                // Pattern for a flag that carries a payload: enabled and minVersion are copied
                // directly, and the payload is mapped only when present. An entity with enabled =
                // true and payload = null gives PageItemPaginationFlag(enabled = true, payload =
                // null). In that case paginationMapper is never called and the flag is still kept.
                PageItemPaginationFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion,
                    payload = it.payload?.let(paginationMapper::map)
                )
            },
            welcomePageAssets = param.welcomePageAssets?.let { welcomePageAssetsMapper.map(it) },
            paywallPageAssets = param.paywallPageAssets?.let { paywallPageAssetsMapper.map(it) },
            disablePaywall = param.disablePaywall?.mapLabelledFlag(),
            skipOnBoarding = param.skipOnBoarding?.let { notVersionedFlagMapper.map(it) },
            oneTrust = param.oneTrust?.let {
                // Same pattern as pageItemsPagination, with oneTrustMapper converting the payload.
                // The flag itself survives even when its payload is absent.
                OneTrustFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion,
                    payload = it.payload?.let(oneTrustMapper::map)
                )
            },
            apptentive = param.apptentive?.mapLabelledFlag(),
            showPrivacyPolicyText = param.showPrivacyPolicyText?.let { notVersionedFlagMapper.map(it) },
            crowdin = param.crowdin?.let {
                // crowdin copies enabled and minVersion as they are, and applies crowdInMapper to
                // the payload only when the payload is non-null.
                CrowdinFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion,
                    payload = it.payload?.let(crowdInMapper::map)
                )
            },
            ageRestriction = param.ageRestriction?.let { notVersionedFlagMapper.map(it) },
            pinRestriction = param.pinRestriction?.let { pinRestrictionMapper.map(it) },
            taxonomyIdentifiers = param.taxonomyIdentifiers?.let { taxonomyIdentifiersMapper.map(it) },
            liveChannel = param.liveChannel?.mapLabelledFlag(),
            blueShiftFeature = param.blueShiftFeature?.let {
                // blueShiftFeature follows the same payload pattern, with blueShiftMapper used
                // only for a non-null payload. A null payload passes through as null.
                BlueShiftFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion,
                    payload = it.payload?.let(blueShiftMapper::map)
                )
            },
            extendedMissingEntitlementDialog = param.extendedMissingEntitlementDialog?.mapLabelledFlag(),
            pictorialRatingsEnabledForVideos = param.pictorialRatingsEnabledForVideos?.mapLabelledFlag(),
            pictorialRatingsEnabledForChannels = param.pictorialRatingsEnabledForChannels?.mapLabelledFlag(),
            pictorialRatingsEnabledForShows = param.pictorialRatingsEnabledForShows?.mapLabelledFlag(),
            frictionlessSubscription = param.frictionlessSubscription?.mapLabelledFlag(),
            promotionCopy = param.promotionCopy?.mapLabelledFlag(),
            amazonDigitalPhysicalBundleOffer = param.amazonDigitalPhysicalBundleOffer?.let {
                // The Amazon bundle offer flag keeps enabled and minVersion unchanged, and
                // amazonDPMapper converts its payload only when one exists.
                AmazonDPBundleOfferFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion,
                    payload = it.payload?.let(amazonDPMapper::map)
                )
            },
            subscriptionJourney = param.subscriptionJourney?.mapLabelledFlag(),
            comScore = param.comScore?.let { comScoreMapper.map(it) },
            kantar = param.kantar?.let { kantarMapper.map(it) },
            consumptionOnlyAmazonExperience = param.consumptionOnlyAmazonExperience?.mapLabelledFlag(),
            consumptionOnlyGoogleExperience = param.consumptionOnlyGoogleExperience?.mapLabelledFlag(),
            legacyUserOnboarding = param.legacyUserOnboarding?.let {
                // legacyUserOnboarding uses the same payload pattern, with legacyUserMapper
                // applied to a non-null payload. With no payload, the flag keeps its enabled and
                // minVersion values and its payload stays null.
                LegacyUserOnboardingFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion,
                    payload = it.payload?.let(legacyUserMapper::map)
                )
            },
            linkAmazonProfile = param.linkAmazonProfile?.mapLabelledFlag(),
            alexa = param.alexa?.let { alexaBrandIdentifierMapper.map(it) },
            areDownloadsEnabled = param.areDownloadsEnabled?.mapLabelledFlag(),
            showNotificationIcon = param.showNotificationIcon?.mapLabelledFlag(),
            failedPayment = param.failedPayment?.mapLabelledFlag(),
            pip = param.pip?.mapLabelledFlag(),
            removeFromContinueWatching = param.removeFromContinueWatching?.mapLabelledFlag(),
            offlineModeEnabled = param.offlineModeEnabled?.mapLabelledFlag(),
            dboard = param.dboard?.mapLabelledFlag(),
            toolbarProfileIconEnabled = param.toolbarProfileIconEnabled?.mapLabelledFlag(),
        )
    }

    // Single conversion point for every payload-less flag in the map call. It copies exactly
    // enabled and minVersion, so a new field on PayloadLessFlag needs a change here only. It
    // expects a non-null receiver, which the safe call at each use site guarantees.
    private fun FeatureConfigEntity.PayloadLess.mapLabelledFlag() = PayloadLessFlag(
        enabled = enabled,
        minVersion = minVersion
    )
}
