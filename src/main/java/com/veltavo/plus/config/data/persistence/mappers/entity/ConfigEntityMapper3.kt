/*
 * Turns a stored features configuration into the entity used for persistence, one field at a time
 * inside a single constructor call. Every stored field is read through a safe call, so a feature
 * missing from the input stays null in the entity, and its sub-mapper or helper is never invoked.
 * A present field takes one of four routes. It is handed to an injected Mapper, reduced to
 * PayloadLess by withFetchable, rebuilt as an entity holding only enabled, or rebuilt as a flag
 * wrapper whose optional payload goes through its own mapper. The class keeps no mutable state of
 * its own.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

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
import com.veltavo.plus.config.data.api.models.FeatureFlag
import com.veltavo.plus.config.data.persistence.entities.AmazonDPBundleOfferDataEntity
import com.veltavo.plus.config.data.persistence.entities.AsyncCollectionsEntity
import com.veltavo.plus.config.data.persistence.entities.BlueShiftDataEntity
import com.veltavo.plus.config.data.persistence.entities.ComScoreEntity
import com.veltavo.plus.config.data.persistence.entities.CrowdinDataEntity
import com.veltavo.plus.config.data.persistence.entities.ErrorReportingEntity
import com.veltavo.plus.config.data.persistence.entities.FeaturesConfigEntity
import com.veltavo.plus.config.data.persistence.entities.FreewheelEntity
import com.veltavo.plus.config.data.persistence.entities.KantarEntity
import com.veltavo.plus.config.data.persistence.entities.LegacyUserOnboardingPayloadEntity
import com.veltavo.plus.config.data.persistence.entities.MuxAnalyticsEntity
import com.veltavo.plus.config.data.persistence.entities.NielsenEntity
import com.veltavo.plus.config.data.persistence.entities.NotVersionedFlagEntity
import com.veltavo.plus.config.data.persistence.entities.OlofConfig
import com.veltavo.plus.config.data.persistence.entities.OneTrustDataEntity
import com.veltavo.plus.config.data.persistence.entities.OpenMeasurementEntity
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
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.AmazonDPBundleOffer2
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.BlueShift
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.Crowdin2
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.LegacyUserOnboarding2
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.OneTrust
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.PageItemPagination
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity.PayloadLess
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Takes one Mapper per nested config type, twenty-three in all, each typed from its stored model
 * to its entity. Most serve a single field. notVersionedFlagMapper is reused for skipOnBoarding,
 * showPrivacyPolicyText and ageRestriction. The oneTrust, crowdIn, blueShift, amazonDP, pagination
 * and legacyUser mappers are applied only to a flag's payload, never to the flag itself.
 */
class FeaturesConfigEntityMapper(
    private val kantarMapper: Mapper<KantarStored, KantarEntity>,
    private val searchMapper: Mapper<SearchStored, SearchEntity>,
    private val nielsenMapper: Mapper<NielsenStored, NielsenEntity>,
    private val olofMapper: Mapper<OlofModel, OlofConfig>,
    private val comScoreMapper: Mapper<ComScoreStored, ComScoreEntity>,
    private val freewheelMapper: Mapper<FreewheelStored, FreewheelEntity>,
    private val crowdInMapper: Mapper<CrowdinDataStored, CrowdinDataEntity>,
    private val termsOfUseMapper: Mapper<TermsOfUseStored, TermsOfUseEntity>,
    private val oneTrustMapper: Mapper<OneTrustDataStored, OneTrustDataEntity>,
    private val qualityMapper: Mapper<QualityConfigStored, QualityConfigEntity>,
    private val blueShiftMapper: Mapper<BlueShiftDataStored, BlueShiftDataEntity>,
    private val muxAnalyticsMapper: Mapper<MuxAnalyticsStored, MuxAnalyticsEntity>,
    private val pinRestrictionMapper: Mapper<PinRestrictionStored, PinRestrictionConfig>,
    private val errorReportingMapper: Mapper<ErrorReportingStored, ErrorReportingEntity>,
    private val notVersionedFlagMapper: Mapper<NotVersionedFlagStored, NotVersionedFlagEntity>,
    private val welcomePageAssetsMapper: Mapper<WelcomePageAssetsStored, WelcomePageAssetsEntity>,
    private val paywallPageAssetsMapper: Mapper<PaywallPageAssetsModel, PaywallPageAssetsEntity>,
    private val amazonDPMapper: Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferDataEntity>,
    private val paginationMapper: Mapper<PageItemsPaginationDataStored, PageItemsPaginationDataEntity>,
    private val taxonomyIdentifiersMapper: Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiersEntity>,
    private val alexaBrandIdentifierMapper: Mapper<AlexaBrandIdentifierStored, StoredAlexaBrandIdentifier>,
    private val legacyUserMapper: Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayloadEntity>,
    private val suspendServerBeaconingMapper: Mapper<SuspendServerBeaconingStored, SuspendServerBeaconingEntity>,
) : Mapper<FeaturesConfigStored, FeaturesConfigEntity> {

    // Maps a feature flag that carries no payload to its entity form.
    private fun FeatureFlag.withFetchable(): PayloadLess {
        // Only enabled and minVersion are copied. Callers reach this only after ?., so a null flag
        // gives a null field rather than a PayloadLess. A flag with enabled false still gives a
        // PayloadLess, so the disabled state is kept in the entity.
        return PayloadLess(enabled = enabled, minVersion = minVersion)
    }

    // Arguments are evaluated in the order written. An exception thrown by any injected mapper
    // propagates out of map, and no entity is returned. asyncCollections and openMeasurement are
    // built here directly and pass only enabled, so nothing else from those inputs reaches the
    // entity.
    override fun map(param: FeaturesConfigStored): FeaturesConfigEntity {
        // Named arguments pair each stored property with the entity parameter of the same name.
        // Reordering these lines changes only the order in which the sub-mappers run.
        return FeaturesConfigEntity(
            asyncCollections = param.asyncCollections?.run { AsyncCollectionsEntity(enabled) },
            extendedMissingEntitlementDialog = param.extendedMissingEntitlementDialog?.withFetchable(),
            muxAnalytics = param.muxAnalytics?.run { muxAnalyticsMapper.map(this) },
            freewheel = param.freewheel?.run { freewheelMapper.map(this) },
            search = param.search?.run { searchMapper.map(this) },
            quality = param.quality?.run { qualityMapper.map(this) },
            suspendServerBeaconing = param.suspendServerBeaconing?.run { suspendServerBeaconingMapper.map(this) },
            termsOfUse = param.termsOfUse?.run { termsOfUseMapper.map(this) },
            nielsen = param.nielsen?.run { nielsenMapper.map(this) },
            olof = param.olof?.run { olofMapper.map(this) },
            openMeasurement = param.openMeasurement?.run { OpenMeasurementEntity(enabled) },
            errorReporting = param.errorReporting?.run { errorReportingMapper.map(this) },
            pageItemsPagination = param.pageItemsPagination?.run {
                // Inside the inner run, this is the payload, while enabled and minVersion still
                // resolve to the outer flag. Example: a stored pageItemsPagination with enabled
                // true and a null payload becomes PageItemPagination(true, its minVersion, null),
                // and paginationMapper is not called. Only a null pageItemsPagination leaves the
                // whole field null.
                PageItemPagination(enabled, minVersion, payload?.run { paginationMapper.map(this) })
            },
            welcomePageAssets = param.welcomePageAssets?.run { welcomePageAssetsMapper.map(this) },
            paywallPageAssets = param.paywallPageAssets?.run { paywallPageAssetsMapper.map(this) },
            pictorialRatingsEnabledForVideos = param.pictorialRatingsEnabledForVideos?.withFetchable(),
            skipOnBoarding = param.skipOnBoarding?.run { notVersionedFlagMapper.map(this) },
            oneTrust = param.oneTrust?.run {
                // Each payload-bearing feature is built with its own wrapper type under
                // FeatureConfigEntity. Sending one through withFetchable instead would lose the
                // payload, because PayloadLess takes only enabled and minVersion.
                OneTrust(enabled, minVersion, payload?.run { oneTrustMapper.map(this) })
            },
            pictorialRatingsEnabledForChannels = param.pictorialRatingsEnabledForChannels?.withFetchable(),
            showPrivacyPolicyText = param.showPrivacyPolicyText?.run { notVersionedFlagMapper.map(this) },
            crowdin = param.crowdin?.run {
                // The CrowdinDataEntity is present only when the stored crowdin payload is. With
                // no payload, enabled and minVersion are still kept and the payload slot is null.
                Crowdin2(enabled, minVersion, payload?.run { crowdInMapper.map(this) })
            },
            ageRestriction = param.ageRestriction?.run { notVersionedFlagMapper.map(this) },
            pinRestriction = param.pinRestriction?.run { pinRestrictionMapper.map(this) },
            taxonomyIdentifiers = param.taxonomyIdentifiers?.run { taxonomyIdentifiersMapper.map(this) },
            pictorialRatingsEnabledForShows = param.pictorialRatingsEnabledForShows?.withFetchable(),
            blueShiftFeature = param.blueShiftFeature?.run {
                // The input property is named blueShiftFeature, while its payload goes through
                // blueShiftMapper and the wrapper type is BlueShift.
                BlueShift(enabled, minVersion, payload?.run { blueShiftMapper.map(this) })
            },
            frictionlessSubscription = param.frictionlessSubscription?.withFetchable(),
            promotionCopy = param.promotionCopy?.withFetchable(),
            subscriptionJourney = param.subscriptionJourney?.withFetchable(),
            consumptionOnlyAmazonExperience = param.consumptionOnlyAmazonExperience?.withFetchable(),
            consumptionOnlyGoogleExperience = param.consumptionOnlyGoogleExperience?.withFetchable(),
            linkAmazonProfile = param.linkAmazonProfile?.withFetchable(),
            amazonDigitalPhysicalBundleOffer = param.amazonDigitalPhysicalBundleOffer?.run {
                // Here amazonDPMapper runs only on a present payload. The AmazonDPBundleOffer2
                // wrapper keeps enabled and minVersion even when that payload is null.
                AmazonDPBundleOffer2(enabled, minVersion, payload?.run { amazonDPMapper.map(this) })
            },
            failedPayment = param.failedPayment?.withFetchable(),
            comScore = param.comScore?.run { comScoreMapper.map(this) },
            kantar = param.kantar?.run { kantarMapper.map(this) },
            pip = param.pip?.withFetchable(),
            removeFromContinueWatching = param.removeFromContinueWatching?.withFetchable(),
            legacyUserOnboarding = param.legacyUserOnboarding?.run {
                // This is the last of the six features built as a flag wrapper with an optional
                // mapped payload. The fields that follow are either plain delegations to a mapper
                // or withFetchable conversions.
                LegacyUserOnboarding2(enabled, minVersion, payload?.run { legacyUserMapper.map(this) })
            },
            dboard = param.dboard?.withFetchable(),
            alexa = param.alexa?.run { alexaBrandIdentifierMapper.map(this) },
            toolbarProfileIconEnabled = param.toolbarProfileIconEnabled?.withFetchable(),
            accountMarketingConsent = param.accountMarketingConsent?.withFetchable(),
            changeLanguage = param.changeLanguage?.withFetchable(),
            apptentive = param.apptentive?.withFetchable(),
            disablePaywall = param.disablePaywall?.withFetchable(),
            liveChannel = param.liveChannel?.withFetchable(),
            areDownloadsEnabled = param.areDownloadsEnabled?.withFetchable(),
            showNotificationIcon = param.showNotificationIcon?.withFetchable(),
            offlineModeEnabled = param.offlineModeEnabled?.withFetchable(),
        )
    }
}
