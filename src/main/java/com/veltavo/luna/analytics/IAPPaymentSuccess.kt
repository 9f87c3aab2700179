/*
 * Event keyed paymentSuccess, with an empty property map by default.
 */
package com.veltavo.luna.analytics

data class IAPPaymentSuccess(val value: Map<String, String> = mutableMapOf()) : AnalyticsEvent(
    key = EventType2.PaymentSuccessEvent.name,
    properties = value
)
