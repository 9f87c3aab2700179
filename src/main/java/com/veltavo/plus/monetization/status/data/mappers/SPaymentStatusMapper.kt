/*
 * Converts the client SPaymentStatus model into the domain PaymentStatus. Text fields, dates, the
 * retry count and the provider are copied as they are. The raw statusCode and status strings are
 * looked up in maps supplied by StatusCodeMapProvider and StatusLookupMapProvider, with a fixed
 * default used when no key matches.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentErrorCode
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.sonicclient.model.SPaymentStatus

class SPaymentStatusMapper : Mapper<SPaymentStatus, PaymentStatus> {

    /**
     * These are function-typed properties, so each map call rebuilds the lookup map from the
     * provider, and a different function can be put in their place.
     */
    val statusCodeMap: () -> Map<String, PaymentStatus.StatusCode> = StatusCodeMapProvider
    /**
     * map always calls this with an empty sku and Expired, so a PAUSED status always becomes
     * Paused with those two values.
     */
    val statusLookupMap: (String?, PaymentErrorCode?) -> Map<String, AccountStatus> = StatusLookupMapProvider

    /**
     * Keys that don't match fall back: an unknown statusCode becomes Pending and an unknown status
     * becomes Grace. For example, "PAYMENT_FAILURE_IAP" maps to Lapsed, while an unrecognised
     * string maps to Pending.
     */
    override fun map(param: SPaymentStatus): PaymentStatus = PaymentStatus(
        accountFailedPaymentMessage = param.accountFailedPaymentMessage,
        ctvFailedPaymentMessage = param.ctvFailedPaymentMessage,
        failedPaymentTitle = param.failedPaymentTitle,
        mobileFailedPaymentMessage = param.mobileFailedPaymentMessage,
        modalFailedPaymentMessage = param.modalFailedPaymentMessage,
        nextRetryDate = param.nextRetryDate,
        paymentRetryCount = param.paymentRetryCount,
        provider = param.provider,
        statusCode = statusCodeMap()[param.statusCode] ?: PaymentStatus.StatusCode.Pending,
        status = statusLookupMap("", PaymentErrorCode.Expired)[param.status] ?: AccountStatus.Grace,
        toastFailedPaymentMessage = param.toastFailedPaymentMessage,
    )
}
