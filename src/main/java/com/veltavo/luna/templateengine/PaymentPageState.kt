/*
 * Closed set of payment page states: making a payment, success, and failure, which carries an
 * IAPPaymentItemContext rather than an IAPItemContext.
 */
package com.veltavo.luna.templateengine

sealed class PaymentPageState {
    data class MakePaymentPage(val pageItemContext: IAPItemContext) : PaymentPageState()
    data class PaymentSuccessPage(val pageItemContext: IAPItemContext) : PaymentPageState()
    data class PaymentFailure(val pageItemContext: IAPPaymentItemContext) : PaymentPageState()
}
