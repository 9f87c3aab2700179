package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Represents a call to action.
 */
data class MarketingCallToAction(
    val text: String,
    val variant: CtaVariant,
    val code: CtaCode,
)
