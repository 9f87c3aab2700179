/*
 * Event keyed restoreAction, with an empty property map by default.
 */
package com.veltavo.luna.analytics

data class RestoreAction(val value: Map<String, String> = mutableMapOf()) : AnalyticsEvent(
    key = EventType2.RestoreActionEvent.name,
    properties = value
)
