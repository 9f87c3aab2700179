/*
 * Mutable record with PaymentStatus's failure texts and retry date, but a Boolean failedStatusCode
 * instead of status, statusCode, provider and retry count.
 */
package com.veltavo.plus.monetization.status.domain.models

import java.util.Date

data class PaymentStatusEntity(

    var accountFailedPaymentMessage: String?,
    var ctvFailedPaymentMessage: String?,
    var failedPaymentTitle: String?,
    var mobileFailedPaymentMessage: String?,
    var modalFailedPaymentMessage: String?,
    var nextRetryDate: Date?,
    var failedStatusCode: Boolean,
    var toastFailedPaymentMessage: String?
)
