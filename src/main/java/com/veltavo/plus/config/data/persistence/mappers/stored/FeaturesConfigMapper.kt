/*
 * Converts a FeaturesConfig into a FeaturesConfigStored field by field, in a single call to map.
 * Features that carry their own structure go through injected per-feature mappers. Plain switches
 * are rebuilt inline as FeatureFlag variants or as NotVersionedFlagStored. Every feature is
 * optional: an absent feature becomes null in the output, and a present flag whose payload is
 * absent keeps enabled and minVersion with a null payload. The class keeps only its injected
 * mappers as read-only fields. Kotlin evaluates the named arguments in the order written, so the
 * delegated mappers run in the order the fields appear below.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.api.models.FeatureFlag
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
import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.data.model.ErrorReporting
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.data.model.Freewheel
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.data.model.MuxAnalytics
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.config.domain.models.OneTrustFeature
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.config.domain.models.PageItemsPaginationFeature
import com.veltavo.plus.config.domain.models.PayloadLessVersionedFeature
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.data.model.QualityConfig
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Takes one Mapper per structured feature, each typed from the domain model to its stored
 * counterpart. Olof and PaywallPageAssets target OlofModel and PaywallPageAssetsModel, so a
 * field's stored type follows the mapper's second type parameter rather than a naming pattern.
 */
internal class FeaturesConfigMapper(
    private val kantarMapper: Mapper<Kantar, KantarStored>,
    private val searchMapper: Mapper<Search, SearchStored>,
    private val nielsenMapper: Mapper<Nielsen, NielsenStored>,
    private val olofMapper: Mapper<Olof, OlofModel>,
    private val comScoreMapper: Mapper<ComScore, ComScoreStored>,
    private val freewheelMapper: Mapper<Freewheel, FreewheelStored>,
    private val crowdInMapper: Mapper<CrowdinData, CrowdinDataStored>,
    private val termsOfUseMapper: Mapper<TermsOfUse, TermsOfUseStored>,
    private val oneTrustMapper: Mapper<OneTrustData, OneTrustDataStored>,
    private val qualityMapper: Mapper<QualityConfig, QualityConfigStored>,
    private val blueShiftMapper: Mapper<BlueShiftData, BlueShiftDataStored>,
    private val muxAnalyticsMapper: Mapper<MuxAnalytics, MuxAnalyticsStored>,
    private val pinRestrictionMapper: Mapper<PinRestriction, PinRestrictionStored>,
    private val errorReportingMapper: Mapper<ErrorReporting, ErrorReportingStored>,
    private val welcomePageAssetsMapper: Mapper<WelcomePageAssets, WelcomePageAssetsStored>,
    private val paywallPageAssetsMapper: Mapper<PaywallPageAssets, PaywallPageAssetsModel>,
    private val amazonDPMapper: Mapper<AmazonDPBundleOfferData, AmazonDPBundleOfferDataStored>,
    private val paginationMapper: Mapper<PageItemsPaginationData, PageItemsPaginationDataStored>,
    private val taxonomyIdentifiersMapper: Mapper<TaxonomyIdentifiers, TaxonomyIdentifiersStored>,
    private val alexaBrandIdentifierMapper: Mapper<AlexaBrandIdentifier, AlexaBrandIdentifierStored>,
    private val legacyUserMapper: Mapper<LegacyUserOnboardingPayload, LegacyUserOnboardingPayloadStored>,
    private val suspendServerBeaconingMapper: Mapper<SuspendServerBeaconing, SuspendServerBeaconingStored>
) : Mapper<FeaturesConfig, FeaturesConfigStored> {
    // Every argument of FeaturesConfigStored is passed explicitly. A new feature added to
    // FeaturesConfig is only carried across if a matching argument is added here. If any delegated
    // mapper throws, the exception leaves this method and no partial FeaturesConfigStored is
    // returned.
    override fun map(value: FeaturesConfig): FeaturesConfigStored {
        // Each argument repeats the same null rule: value.x?.let yields null when the feature is
        // missing and only builds a stored value when it is present.
        return FeaturesConfigStored(
            accountMarketingConsent = value.accountMarketingConsent?.let {
                // Copies both enabled and minVersion, the same result mapPayloadLessFeature gives,
                // but written inline. A present feature with enabled = false still becomes a flag,
                // not null, so the stored copy records "off" rather than "absent".
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            asyncCollections = value.asyncCollections?.let { NotVersionedFlagStored(it.enabled) },
            changeLanguage = value.changeLanguage?.let {
                // The asyncCollections argument just above uses NotVersionedFlagStored, which
                // carries only enabled. Versioned flags like this one also keep minVersion.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            muxAnalytics = value.muxAnalytics?.let {
                // The whole MuxAnalytics object is handed to its mapper; no FeatureFlag wrapper is
                // added here, so any enabled or version handling lives in that mapper's result.
                muxAnalyticsMapper.map(it)
            },
            freewheel = value.freewheel?.let {
                // Freewheel, MuxAnalytics, ErrorReporting and QualityConfig come from the
                // data.model package rather than config.domain.models, yet they are mapped the
                // same way.
                freewheelMapper.map(it)
            },
            search = value.search?.let {
                // searchMapper is called only for a non-null search, so it never receives null.
                searchMapper.map(it)
            },
            quality = value.quality?.let {
                // As with the other delegated fields, a failure inside qualityMapper aborts the
                // whole mapping.
                qualityMapper.map(it)
            },
            suspendServerBeaconing = value.suspendServerBeaconing?.let {
                // suspendServerBeaconing is passed whole to its mapper, like the blocks above.
                suspendServerBeaconingMapper.map(it)
            },
            termsOfUse = value.termsOfUse?.let {
                // termsOfUse is handed directly to its mapper.
                termsOfUseMapper.map(it)
            },
            nielsen = value.nielsen?.let {
                // nielsen goes through nielsenMapper.
                nielsenMapper.map(it)
            },
            olof = value.olof?.let {
                // olofMapper returns OlofModel, which is placed into the olof argument unchanged.
                olofMapper.map(it)
            },
            openMeasurement = value.openMeasurement?.let { NotVersionedFlagStored(it.enabled) },
            errorReporting = value.errorReporting?.let {
                // Between olof and this line, openMeasurement keeps only enabled via
                // NotVersionedFlagStored.
                errorReportingMapper.map(it)
            },
            pageItemsPagination = value.pageItemsPagination?.mapPageItemPaginationFlag(),
            welcomePageAssets = value.welcomePageAssets?.let {
                // pageItemsPagination just above goes through mapPageItemPaginationFlag, which
                // needs paginationMapper for its payload.
                welcomePageAssetsMapper.map(it)
            },
            paywallPageAssets = value.paywallPageAssets?.let {
                // The result type here is PaywallPageAssetsModel, not a Stored-suffixed class.
                paywallPageAssetsMapper.map(it)
            },
            disablePaywall = value.disablePaywall?.let {
                // enabled is copied as is, not inverted, so the stored flag keeps the same meaning
                // its domain field has.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            skipOnBoarding = value.skipOnBoarding?.let { NotVersionedFlagStored(it.enabled) },
            oneTrust = value.oneTrust?.mapOneTrustFlag(),
            apptentive = value.apptentive?.let {
                // Between disablePaywall and this line, skipOnBoarding keeps only enabled, while
                // oneTrust goes through mapOneTrustFlag so its payload is mapped by
                // oneTrustMapper.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            showPrivacyPolicyText = value.showPrivacyPolicyText?.let { NotVersionedFlagStored(it.enabled) },
            crowdin = value.crowdin?.let { crowdin ->
                FeatureFlag.CrowdinFlag(
                    enabled = crowdin.enabled,
                    minVersion = crowdin.minVersion,
                    payload = crowdin.payload?.let { crowdInMapper.map(it) }
                )
            },
            ageRestriction = value.ageRestriction?.let { NotVersionedFlagStored(it.enabled) },
            pinRestriction = value.pinRestriction?.let { pinRestriction ->
                pinRestrictionMapper.map(pinRestriction)
            },
            taxonomyIdentifiers = value.taxonomyIdentifiers?.let { taxonomyIdentifier ->
                taxonomyIdentifiersMapper.map(taxonomyIdentifier)
            },
            liveChannel = value.liveChannel?.let { liveChannel ->
                FeatureFlag.PayloadLessFlag(
                    enabled = liveChannel.enabled,
                    minVersion = liveChannel.minVersion
                )
            },
            blueShiftFeature = value.blueShiftFeature?.let { blueShift ->
                FeatureFlag.BlueShiftFlag(
                    enabled = blueShift.enabled,
                    minVersion = blueShift.minVersion,
                    payload = blueShift.payload?.let { blueShiftMapper.map(it) }
                )
            },
            extendedMissingEntitlementDialog = value.extendedMissingEntitlementDialog?.let { extendedMissingEntitlementDialog ->
                FeatureFlag.PayloadLessFlag(
                    enabled = extendedMissingEntitlementDialog.enabled,
                    minVersion = extendedMissingEntitlementDialog.minVersion
                )
            },
            pictorialRatingsEnabledForVideos = value.pictorialRatingsEnabledForVideos?.mapPayloadLessFeature(),
            pictorialRatingsEnabledForChannels = value.pictorialRatingsEnabledForChannels?.mapPayloadLessFeature(),
            pictorialRatingsEnabledForShows = value.pictorialRatingsEnabledForShows?.mapPayloadLessFeature(),
            frictionlessSubscription = value.frictionlessSubscription?.let {
                // The crowdin, blueShiftFeature and other payload flags above build the flag even
                // when the payload is null. Only the inner mapper call is skipped.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            promotionCopy = value.promotionCopy?.let {
                // promotionCopy keeps enabled and minVersion, like the other PayloadLessFlag
                // blocks.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            amazonDigitalPhysicalBundleOffer = value.amazonDigitalPhysicalBundleOffer?.let {
                // The inner lambda names its parameter data so it does not shadow the outer it.
                // amazonDPMapper runs only when payload is non-null.
                FeatureFlag.AmazonDPBundleOfferFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion,
                    payload = it.payload?.let { data -> amazonDPMapper.map(data) }
                )
            },
            subscriptionJourney = value.subscriptionJourney?.let {
                // subscriptionJourney is built inline rather than through mapPayloadLessFeature,
                // with the same two fields.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            comScore = value.comScore?.let {
                // comScore and kantar below are delegated whole, with no FeatureFlag wrapper.
                comScoreMapper.map(it)
            },
            kantar = value.kantar?.let {
                // kantar is mapped by kantarMapper.
                kantarMapper.map(it)
            },
            consumptionOnlyAmazonExperience = value.consumptionOnlyAmazonExperience?.let {
                // Both consumption-only flags, Amazon here and Google next, keep enabled and
                // minVersion independently. Nothing here checks that at most one is enabled.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            consumptionOnlyGoogleExperience = value.consumptionOnlyGoogleExperience?.let {
                // Built the same way as the Amazon variant above.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            legacyUserOnboarding = value.legacyUserOnboarding?.let { legacyUserOnboarding ->
                FeatureFlag.LegacyUserOnboardingFlag(
                    enabled = legacyUserOnboarding.enabled,
                    minVersion = legacyUserOnboarding.minVersion,
                    payload = legacyUserOnboarding.payload?.let {
                        // legacyUserMapper is skipped for a null payload, while the
                        // LegacyUserOnboardingFlag around it is still created with enabled and
                        // minVersion.
                        legacyUserMapper.map(it)
                    }
                )
            },
            linkAmazonProfile = value.linkAmazonProfile?.let {
                // linkAmazonProfile maps to a PayloadLessFlag with both fields copied.
                FeatureFlag.PayloadLessFlag(
                    enabled = it.enabled,
                    minVersion = it.minVersion
                )
            },
            alexa = value.alexa?.let {
                // alexa is mapped whole by alexaBrandIdentifierMapper into
                // AlexaBrandIdentifierStored, not into a FeatureFlag.
                alexaBrandIdentifierMapper.map(it)
            },
            areDownloadsEnabled = value.areDownloadsEnabled?.mapPayloadLessFeature(),
            showNotificationIcon = value.showNotificationIcon?.mapPayloadLessFeature(),
            failedPayment = value.failedPayment?.mapPayloadLessFeature(),
            removeFromContinueWatching = value.removeFromContinueWatching?.mapPayloadLessFeature(),
            offlineModeEnabled = value.offlineModeEnabled?.mapPayloadLessFeature(),
            dboard = value.dboard?.mapPayloadLessFeature(),
            toolbarProfileIconEnabled = value.toolbarProfileIconEnabled?.mapPayloadLessFeature(),
            pip = value.pip?.mapPayloadLessFeature()
        )
    }

    // Shared helper for the eleven features mapped with mapPayloadLessFeature, reading enabled and
    // minVersion from the receiver. It is an extension on PayloadLessVersionedFeature, so it only
    // applies to fields of that type. It is private, so it is not visible outside this class.
    private fun PayloadLessVersionedFeature.mapPayloadLessFeature() = FeatureFlag.PayloadLessFlag(
        enabled = enabled,
        minVersion = minVersion
    )

    // Declared as a member extension so it can reach the injected paginationMapper. A null payload
    // stays null and the flag is still returned.
    private fun PageItemsPaginationFeature.mapPageItemPaginationFlag() = FeatureFlag.PageItemPaginationFlag(
        enabled = enabled,
        minVersion = minVersion,
        payload = payload?.let { paginationMapper.map(it) }
    )

    // Follows the same pattern as mapPageItemPaginationFlag, using oneTrustMapper for the payload
    // when one is present.
    private fun OneTrustFeature.mapOneTrustFlag() = FeatureFlag.OneTrustFlag(
        enabled = enabled,
        minVersion = minVersion,
        payload = payload?.let { oneTrustMapper.map(it) }
    )
}
