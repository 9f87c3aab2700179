package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * A feature with settings, on from minVersion when enabled.
 */
@Serializable
data class AmazonDPBundleOffer(
    override val minVersion: String? = null,
    override val enabled: Boolean? = null,
    override val payload: AmazonDPBundleOfferData? = null,
) : FeatureConfig<AmazonDPBundleOfferData>
