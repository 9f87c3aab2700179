/*
 * Event keyed restoreFailure, with an empty property map by default.
 */
package com.veltavo.luna.analytics

data class RestoreFailure(val value: Map<String, String> = mutableMapOf()) : AnalyticsEvent(
    key = EventType2.RestoreFailureEvent.name,
    properties = value
)
