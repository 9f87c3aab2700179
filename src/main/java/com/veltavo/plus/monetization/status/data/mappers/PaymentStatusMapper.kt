/*
 * Rebuilds a PaymentFailure from a stored PaymentStatusEntity alone, using its boolean
 * failedStatusCode flag instead of re-checking a status code.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.domain.models.PaymentFailure
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusEntity

class PaymentStatusMapper : Mapper<PaymentStatusEntity, PaymentFailure> {
    override fun map(param: PaymentStatusEntity): PaymentFailure =
        if (param.failedStatusCode) {
            // retryDatePassed is fixed at false because this path has only one stored date and no
            // remote date to compare it with.
            PaymentFailure.Failed(
                accountFailedPaymentMessage = param.accountFailedPaymentMessage,
                ctvFailedPaymentMessage = param.ctvFailedPaymentMessage,
                failedPaymentTitle = param.failedPaymentTitle,
                mobileFailedPaymentMessage = param.mobileFailedPaymentMessage,
                retryDatePassed = false,
            )
        } else {
            PaymentFailure.NoFailure
        }
}
