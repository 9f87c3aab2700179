/*
 * Event keyed paymentFailure, with an empty property map by default.
 */
package com.veltavo.luna.analytics

data class IAPPaymentFailure(val value: Map<String, String> = mutableMapOf()) : AnalyticsEvent(
    key = EventType2.PaymentFailureEvent.name,
    properties = value
)
