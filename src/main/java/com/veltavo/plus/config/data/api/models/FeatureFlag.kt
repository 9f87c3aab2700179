package com.veltavo.plus.config.data.api.models

/**
 * Sealed, so a `when` over a flag can cover every subtype. Each subtype keeps enabled and
 * minVersion nullable, so an absent value stays null rather than becoming false or an empty
 * version.
 */
sealed class FeatureFlag {

    abstract val enabled: Boolean?
    abstract val minVersion: String?

    data class PayloadLess(override val enabled: Boolean?, override val minVersion: String?) : FeatureFlag()

    data class OneTrust(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: OneTrustDataStored?,
    ) : FeatureFlag()

    data class Crowdin(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: CrowdinDataStored?,
    ) : FeatureFlag()

    data class BlueShift(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: BlueShiftDataStored?,
    ) : FeatureFlag()

    data class AmazonDPBundleOffer(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: AmazonDPBundleOfferDataStored?,
    ) : FeatureFlag()

    data class LegacyUserOnboarding(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: LegacyUserOnboardingPayloadStored?,
    ) : FeatureFlag()

    data class PageItemPagination(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: PageItemsPaginationDataStored?,
    ) : FeatureFlag()
}
