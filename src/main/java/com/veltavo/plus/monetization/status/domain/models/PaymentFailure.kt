/*
 * Either Failed, with optional title and message strings plus a retry flag, or NoFailure.
 */
package com.veltavo.plus.monetization.status.domain.models

sealed class PaymentFailure {

    /**
     * Every field has a default, so Failed() has no text and retryDatePassed false.
     */
    data class Failed(
        val accountFailedPaymentMessage: String? = null,
        val ctvFailedPaymentMessage: String? = null,
        val failedPaymentTitle: String? = null,
        val mobileFailedPaymentMessage: String? = null,
        val modalFailedPaymentMessage: String? = null,
        val retryDatePassed: Boolean = false,
    ) : PaymentFailure()

    object NoFailure : PaymentFailure()
}
