package com.veltavo.luna.core.models.domain

/**
 * Class to hold a payment method object
 */
data class PaymentMethod(
    val provider: String? = null,
    val paymentType: String? = null,
    val status: String? = null
)
