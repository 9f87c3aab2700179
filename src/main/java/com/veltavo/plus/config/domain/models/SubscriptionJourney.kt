package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * A feature without settings, on from minVersion when enabled.
 */
@Serializable
data class SubscriptionJourney(
    override val minVersion: String? = null,
    override val enabled: Boolean? = null,
    val payLoad: Payload? = null,
) : VersionedFeature {
    /** The confirmation screen's background image, per device. */
    @Serializable
    data class Payload(val assets: Assets? = null)

    @Serializable
    data class Assets(val url: String? = null, val tabletUrl: String? = null)
}
