/*
 * Models a closed set of feature-configuration variants that share nullable enabled and minVersion
 * values, and six of the seven variants add a nullable payload of their own type. Because the
 * class is sealed, a when over it can be exhaustive, so adding a variant requires updating every
 * exhaustive when that matches on it.
 */
package com.veltavo.plus.config.data.persistence.entities

sealed class FeatureConfigEntity {
    /**
     * Null defaults live in the base, but every variant overrides both properties from its
     * constructor.
     */
    open val enabled: Boolean? = null
    open val minVersion: String? = null

    data class Crowdin2(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: CrowdinDataEntity?
    ) : FeatureConfigEntity()

    data class OneTrust(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: OneTrustDataEntity?
    ) : FeatureConfigEntity()

    data class PageItemPagination(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: PageItemsPaginationDataEntity?
    ) : FeatureConfigEntity()

    data class LegacyUserOnboarding2(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: LegacyUserOnboardingPayloadEntity?
    ) : FeatureConfigEntity()

    /**
     * Carries no payload field, unlike the other variants.
     */
    data class PayloadLess(
        override val enabled: Boolean?,
        override val minVersion: String?
    ) : FeatureConfigEntity()

    data class AmazonDPBundleOffer2(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: AmazonDPBundleOfferDataEntity?
    ) : FeatureConfigEntity()

    data class BlueShift(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: BlueShiftDataEntity?
    ) : FeatureConfigEntity()
}
