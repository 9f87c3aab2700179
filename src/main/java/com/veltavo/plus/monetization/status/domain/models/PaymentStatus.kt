/*
 * Mutable record of a payment state: failure texts, retry date and count, provider, an
 * AccountStatus and a nested StatusCode.
 */
package com.veltavo.plus.monetization.status.domain.models

import java.util.Date

/**
 * No property has a default, so every one must be passed; only status and statusCode reject null.
 */
data class PaymentStatus(

    var accountFailedPaymentMessage: String?,
    var ctvFailedPaymentMessage: String?,
    var failedPaymentTitle: String?,
    var mobileFailedPaymentMessage: String?,
    var modalFailedPaymentMessage: String?,
    var nextRetryDate: Date?,
    var paymentRetryCount: Int?,
    var provider: String?,
    var status: AccountStatus,
    var statusCode: StatusCode,
    var toastFailedPaymentMessage: String?,

    ) {

    /**
     * Five codes held apart from status; nothing here keeps the two consistent.
     */
    sealed class StatusCode {
        object Active : StatusCode()
        object Pending : StatusCode()
        object Cancelled : StatusCode()
        object Suspended : StatusCode()
        object Lapsed : StatusCode()

    }
}
