/*
 * Event under the page-load key, with an empty property map by default.
 */
package com.veltavo.luna.analytics

data class IAPMakePayment(val value: Map<String, String> = mutableMapOf()) : AnalyticsEvent(
    key = EventType2.PageLoadStartEvent.name,
    properties = value
)
