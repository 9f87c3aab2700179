package com.veltavo.plus.config.data.persistence.entities

/**
 * The paywall page images of the config row.
 */
data class PaywallPageAssetsEntity(
    val background: String?,
    val backgroundTablet: String?,
)
