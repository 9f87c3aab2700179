/*
 * Turns each persisted feature configuration entity into its feature flag model by switching on
 * the entity's concrete subtype. Every branch carries over the enabled state and minimum version.
 * All branches but the payload-less one also convert an optional payload through the matching
 * injected mapper. Each of the six injected mappers handles one payload type, so a new entity
 * subtype needs a new branch here and usually a new mapper parameter.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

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
 * Each constructor mapper converts the payload of just one entity subtype, which keeps the payload
 * rules apart from the flag switch below.
 */
internal class PartnerSettingsMapper(
    private val amazonDPMapper: Mapper<AmazonDPBundleOfferDataEntity, AmazonDPBundleOfferDataStored>,
    private val blueShiftMapper: Mapper<BlueShiftDataEntity, BlueShiftDataStored>,
    private val legacyUserMapper: Mapper<LegacyUserOnboardingPayloadEntity, LegacyUserOnboardingPayloadStored>,
    private val crowdInMapper: Mapper<CrowdinDataEntity, CrowdinDataStored>,
    private val oneTrustMapper: Mapper<OneTrustDataEntity, OneTrustDataStored>,
    private val paginationMapper: Mapper<PageItemsPaginationDataEntity, PageItemsPaginationDataStored>,
) : Mapper<FeatureConfigEntity, FeatureFlag> {
    /**
     * For this when to need no else branch, FeatureConfigEntity must be sealed, so adding a
     * subtype breaks the build until a branch is added here.
     */
    override fun map(param: FeatureConfigEntity): FeatureFlag = when (param) {
        is FeatureConfigEntity.PayloadLess -> FeatureFlag.PayloadLessFlag(param.enabled, param.minVersion)
        is FeatureConfigEntity.AmazonDPBundleOffer2 -> FeatureFlag.AmazonDPBundleOfferFlag(
            param.enabled,
            param.minVersion,
            param.payload?.let { amazonDPMapper.map(it) }
        )
        is FeatureConfigEntity.LegacyUserOnboarding2 -> FeatureFlag.LegacyUserOnboardingFlag(
            param.enabled,
            param.minVersion,
            param.payload?.let { legacyUserMapper.map(it) }
        )
        is FeatureConfigEntity.Crowdin2 -> FeatureFlag.CrowdinFlag(
            param.enabled,
            param.minVersion,
            param.payload?.let { crowdInMapper.map(it) }
        )
        is FeatureConfigEntity.OneTrust -> FeatureFlag.OneTrustFlag(
            param.enabled,
            param.minVersion,
            param.payload?.let { oneTrustMapper.map(it) }
        )
        is FeatureConfigEntity.BlueShift -> FeatureFlag.BlueShiftFlag(
            param.enabled,
            param.minVersion,
            param.payload?.let { blueShiftMapper.map(it) }
        )
        is FeatureConfigEntity.PageItemPagination -> FeatureFlag.PageItemPaginationFlag(
            param.enabled,
            param.minVersion,
            param.payload?.let { paginationMapper.map(it) }
        )
    }
}
