/*
 * Turns a domain PaymentStatus into the PaymentStatusEntity that gets persisted. It copies the
 * message texts and the next retry date, and reduces the status code to the boolean
 * failedStatusCode, which PaymentStatusMapper later reads back.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusEntity

class PaymentStatusDomainMapper : Mapper<PaymentStatus, PaymentStatusEntity> {

    override fun map(param: PaymentStatus) = with(param) {
        PaymentStatusEntity(
            accountFailedPaymentMessage = accountFailedPaymentMessage,
            ctvFailedPaymentMessage = ctvFailedPaymentMessage,
            failedPaymentTitle = failedPaymentTitle,
            mobileFailedPaymentMessage = mobileFailedPaymentMessage,
            toastFailedPaymentMessage = modalFailedPaymentMessage,
            failedStatusCode = statusCode.isFailureStatus,
            nextRetryDate = nextRetryDate,
            modalFailedPaymentMessage = modalFailedPaymentMessage,
        )
    }

    /**
     * Checks the same three codes as isFailed in PaymentStatusUtils, so a stored failedStatusCode
     * agrees with the failure check that PairStatusMapper makes on the remote code; a null code
     * gives false.
     */
    private val PaymentStatus.StatusCode?.isFailureStatus: Boolean
        get() = this == PaymentStatus.StatusCode.Lapsed ||
            this == PaymentStatus.StatusCode.Suspended ||
            this == PaymentStatus.StatusCode.Cancelled
}
