/*
 * Event keyed page-load-error; its properties must be passed in.
 */
package com.veltavo.luna.analytics

data class PageLoadError(val value: Map<String, String>) : AnalyticsEvent(
    key = EventType2.PageLoadFailureEvent.name,
    properties = value
)
