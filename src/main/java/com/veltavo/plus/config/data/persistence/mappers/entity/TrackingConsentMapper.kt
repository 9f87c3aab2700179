/*
 * Converts each feature flag into the matching persisted entity subtype so the features can be
 * stored. Every branch copies enabled and minVersion unchanged. Flags that carry a payload pass a
 * non-null payload to the injected mapper for that payload type, while a null payload stays null
 * and that mapper is not called. Each injected mapper serves exactly one branch and holds no state
 * of its own here.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.api.models.FeatureFlag
import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.persistence.entities.AmazonDPBundleOfferDataEntity
import com.veltavo.plus.config.data.persistence.entities.BlueShiftDataEntity
import com.veltavo.plus.config.data.persistence.entities.CrowdinDataEntity
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity
import com.veltavo.plus.config.data.persistence.entities.LegacyUserOnboardingPayloadEntity
import com.veltavo.plus.config.data.persistence.entities.OneTrustDataEntity
import com.veltavo.plus.config.data.persistence.entities.PageItemsPaginationDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps feature config flag class [FeatureFlag] to the entity class [FeatureConfigEntity] to persist
 * the features.
 */
internal class TrackingConsentMapper(
    private val amazonDPMapper: Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferDataEntity>,
    private val blueShiftMapper: Mapper<BlueShiftDataStored, BlueShiftDataEntity>,
    private val legacyUserMapper: Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayloadEntity>,
    private val crowdInMapper: Mapper<CrowdinDataStored, CrowdinDataEntity>,
    private val oneTrustMapper: Mapper<OneTrustDataStored, OneTrustDataEntity>,
    private val paginationMapper: Mapper<PageItemsPaginationDataStored, PageItemsPaginationDataEntity>
) : Mapper<FeatureFlag, FeatureConfigEntity> {

    /**
     * The when is used as an expression with no else branch, so it must cover every FeatureFlag
     * subtype; adding a subtype fails to compile until a branch is added here. The LongMethod lint
     * check is suppressed because the method grows by one branch per subtype.
     */
    @Suppress("LongMethod")
    override fun map(param: FeatureFlag): FeatureConfigEntity = when (param) {
        is FeatureFlag.PayloadLessFlag -> {
            // This flag has no payload, so only the two shared fields are carried over and no
            // mapper is involved.
            FeatureConfigEntity.PayloadLess(
                enabled = param.enabled,
                minVersion = param.minVersion
            )
        }
        is FeatureFlag.AmazonDPBundleOfferFlag -> {
            // Example: enabled = true with a null payload gives AmazonDPBundleOffer2 with enabled
            // = true, the same minVersion and payload = null, without calling amazonDPMapper.
            FeatureConfigEntity.AmazonDPBundleOffer2(
                enabled = param.enabled,
                minVersion = param.minVersion,
                payload = param.payload?.let { amazonDPMapper.map(it) }
            )
        }
        is FeatureFlag.BlueShiftFlag -> {
            // blueShiftMapper runs only when the payload is present; any exception it throws
            // propagates out of map.
            FeatureConfigEntity.BlueShift(
                enabled = param.enabled,
                minVersion = param.minVersion,
                payload = param.payload?.let { blueShiftMapper.map(it) }
            )
        }
        is FeatureFlag.LegacyUserOnboardingFlag -> {
            // Same null-skipping rule; legacyUserMapper is reached only from this branch.
            FeatureConfigEntity.LegacyUserOnboarding2(
                enabled = param.enabled,
                minVersion = param.minVersion,
                payload = param.payload?.let { legacyUserMapper.map(it) }
            )
        }
        is FeatureFlag.CrowdinFlag -> {
            // Same null-skipping rule; crowdInMapper is reached only from this branch.
            FeatureConfigEntity.Crowdin2(
                enabled = param.enabled,
                minVersion = param.minVersion,
                payload = param.payload?.let { crowdInMapper.map(it) }
            )
        }
        is FeatureFlag.OneTrustFlag -> {
            // Same null-skipping rule; oneTrustMapper is reached only from this branch.
            FeatureConfigEntity.OneTrust(
                enabled = param.enabled,
                minVersion = param.minVersion,
                payload = param.payload?.let { oneTrustMapper.map(it) }
            )
        }
        is FeatureFlag.PageItemPaginationFlag -> FeatureConfigEntity.PageItemPagination(
            enabled = param.enabled,
            minVersion = param.minVersion,
            payload = param.payload?.let { paginationMapper.map(it) }
        )
    }
}
