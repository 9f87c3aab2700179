/*
 * A singleton function that returns a fresh map from the backend's payment code strings to
 * StatusCode values; SPaymentStatusMapper looks up the raw code in it.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.monetization.status.domain.models.PaymentStatus

object StatusCodeMapProvider : () -> Map<String, PaymentStatus.StatusCode> {

    /**
     * The three failure strings map to Cancelled, Suspended and Lapsed, the codes that isFailed
     * treats as failures. Only these can later produce PaymentFailure.Failed; the other two map to
     * states that are not failures.
     */
    override operator fun invoke() = mapOf(
        SUCCESS_CODE to PaymentStatus.StatusCode.Pending,
        PENDING_CODE to PaymentStatus.StatusCode.Active,
        FAILURE_FINAL_RETRY_CODE to PaymentStatus.StatusCode.Cancelled,
        FAILURE_NON_FINAL_RETRY_CODE to PaymentStatus.StatusCode.Suspended,
        FAILURE_IAP_CODE to PaymentStatus.StatusCode.Lapsed,
    )

    private const val SUCCESS_CODE = "PAYMENT_SUCCESSFUL"
    private const val PENDING_CODE = "PAYMENT_PENDING"
    private const val FAILURE_FINAL_RETRY_CODE = "PAYMENT_FAILURE_FINAL_RETRY"
    private const val FAILURE_NON_FINAL_RETRY_CODE = "PAYMENT_FAILURE_NON_FINAL_RETRY"
    private const val FAILURE_IAP_CODE = "PAYMENT_FAILURE_IAP"
}
