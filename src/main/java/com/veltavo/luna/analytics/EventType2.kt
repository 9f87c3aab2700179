/*
 * Sealed set of string keys that the event classes pass as AnalyticsEvent.key.
 * PageLoadStartEvent's name is used by PageLoad, PageShown, IAPPageLoad and IAPMakePayment, so
 * those share one key and differ only by class and properties.
 */
package com.veltavo.luna.analytics

internal sealed class EventType2(
    val name: String
) {

    object PageLoadStartEvent: EventType2(name = "page-load")
    object PageLoadFailureEvent: EventType2(name = "page-load-error")

    object PaymentSuccessEvent: EventType2(name = "paymentSuccess")
    object AccountCreatedEvent: EventType2(name = "accountCreated")
    object PaymentFailureEvent: EventType2(name = "paymentFailure")
    object RestoreActionEvent: EventType2(name = "restoreAction")
    object RestoreSuccessEvent: EventType2(name = "restoreSuccess")
    object RestoreFailureEvent: EventType2(name = "restoreFailure")
}
