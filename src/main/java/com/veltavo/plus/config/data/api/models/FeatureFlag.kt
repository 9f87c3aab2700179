/*
 * Models a feature flag as a sealed set of data-class variants, so a `when` over them can be
 * exhaustive. Every variant shares a nullable enabled switch and minimum version string, and most
 * also carry their own typed, nullable payload.
 */
package com.veltavo.plus.config.data.api.models

sealed class FeatureFlag {

    /**
     * Both shared properties are nullable and have no default here, so each caller decides what a
     * missing switch or version means.
     */
    abstract val enabled: Boolean?
    abstract val minVersion: String?

    data class PayloadLessFlag(override val enabled: Boolean?, override val minVersion: String?) : FeatureFlag()

    data class OneTrustFlag(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: OneTrustDataStored?,
    ) : FeatureFlag()

    data class CrowdinFlag(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: CrowdinDataStored?,
    ) : FeatureFlag()

    data class BlueShiftFlag(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: BlueShiftDataStored?,
    ) : FeatureFlag()

    data class AmazonDPBundleOfferFlag(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: AmazonDPBundleOfferDataStored?,
    ) : FeatureFlag()

    data class LegacyUserOnboardingFlag(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: LegacyUserOnboardingPayloadStored?,
    ) : FeatureFlag()

    data class PageItemPaginationFlag(
        override val enabled: Boolean?,
        override val minVersion: String?,
        val payload: PageItemsPaginationDataStored?,
    ) : FeatureFlag()
}
