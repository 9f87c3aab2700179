/*
 * Event under the page-load key, carrying the given string properties.
 */
package com.veltavo.luna.analytics

data class IAPPageLoad(val value: Map<String, String> = mutableMapOf()) : AnalyticsEvent(
    key = EventType2.PageLoadStartEvent.name,
    properties = value
)
