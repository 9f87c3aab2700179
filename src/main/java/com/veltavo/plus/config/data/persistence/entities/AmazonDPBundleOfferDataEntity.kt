package com.veltavo.plus.config.data.persistence.entities

/**
 * AmazonDPBundleOfferData of the backend configuration
 */
data class AmazonDPBundleOfferDataEntity(
    val sku: String?
)
