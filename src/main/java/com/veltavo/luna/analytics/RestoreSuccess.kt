package com.veltavo.luna.analytics

/** Analytics event sent after a successful restore. */
data class RestoreSuccess(
    val value: MutableMap<String, String> = mutableMapOf(),
) : AnalyticsEvent(
    EventType2.RestoreSuccessEvent.name,
    value,
)
