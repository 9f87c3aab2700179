package com.veltavo.plus.common.config.data.model

import com.veltavo.plus.config.domain.models.DisablePaywall

/**
 * Data class for paywall info read from config
 */
data class PaywallConfig(
    val appVersion: String,
    val disablePaywall: DisablePaywall?
)
