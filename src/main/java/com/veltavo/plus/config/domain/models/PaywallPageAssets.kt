package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The images of the paywall page.
 */
@Serializable
data class PaywallPageAssets(
    val background: String? = null,
    val backgroundTablet: String? = null,
)
