/*
 * Combines a remote PaymentStatus with the optional stored PaymentStatusEntity into a
 * PaymentFailure. When the remote code counts as failed, it copies the remote message texts and
 * works out retryDatePassed by comparing the stored next retry date with the remote one; any other
 * code gives NoFailure.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.domain.models.PaymentFailure
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusEntity

class PairStatusMapper : Mapper<Pair<PaymentStatus, PaymentStatusEntity?>, PaymentFailure> {
    override fun map(param: Pair<PaymentStatus, PaymentStatusEntity?>): PaymentFailure {
        val (remoteStatus, persistentStatus) = param
        // isFailed is true only for Lapsed, Suspended and Cancelled, so Pending, Active and a null
        // code all end in NoFailure.
        return if (remoteStatus.statusCode.isFailed) {
            // retryDatePassed is true when nothing is stored, or when the stored nextRetryDate is
            // strictly earlier than the remote one: stored day 3 against remote day 7 gives true,
            // while equal dates, or a null date on either side, give false.
            PaymentFailure.Failed(
                accountFailedPaymentMessage = remoteStatus.accountFailedPaymentMessage,
                ctvFailedPaymentMessage = remoteStatus.ctvFailedPaymentMessage,
                failedPaymentTitle = remoteStatus.failedPaymentTitle,
                mobileFailedPaymentMessage = remoteStatus.mobileFailedPaymentMessage,
                modalFailedPaymentMessage = remoteStatus.modalFailedPaymentMessage,
                retryDatePassed = (persistentStatus != null &&
                    persistentStatus.nextRetryDate isDateBefore remoteStatus.nextRetryDate) ||
                    persistentStatus == null,
            )
        } else {
            PaymentFailure.NoFailure
        }
    }
}
