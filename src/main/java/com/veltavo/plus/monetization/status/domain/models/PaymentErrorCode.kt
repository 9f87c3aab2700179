/*
 * Closed set of three payment error kinds, carried by AccountStatus.Paused.
 */
package com.veltavo.plus.monetization.status.domain.models

sealed class PaymentErrorCode {

    object Declined : PaymentErrorCode()
    object Expired : PaymentErrorCode()
    object Unknown : PaymentErrorCode()
}
