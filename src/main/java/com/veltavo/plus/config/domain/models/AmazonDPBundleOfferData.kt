package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The Amazon digital and physical bundle offer product.
 */
@Serializable
data class AmazonDPBundleOfferData(
    val sku: String? = null,
)
