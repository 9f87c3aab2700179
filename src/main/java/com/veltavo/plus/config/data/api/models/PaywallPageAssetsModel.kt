package com.veltavo.plus.config.data.api.models

/**
 * The stored paywall page background images.
 */
data class PaywallPageAssetsModel(
    val background: String?,
    val backgroundTablet: String?,
)
