/*
 * Holds one optional SKU string for a bundle offer.
 */
package com.veltavo.plus.config.data.api.models

data class AmazonDPBundleOfferDataStored(
    val sku: String?
)
