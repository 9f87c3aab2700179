/*
 * Event under the page-load key; its properties must be passed in.
 */
package com.veltavo.luna.analytics

data class PageLoad(val value: Map<String, String>) : AnalyticsEvent(
    key = EventType2.PageLoadStartEvent.name,
    properties = value
)
