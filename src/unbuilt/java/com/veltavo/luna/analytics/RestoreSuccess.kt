package com.veltavo.luna.analytics

/** Analytics event sent after a successful restore. */
data class RestoreSuccess(
    override val value: MutableMap<String, String> = mutableMapOf(),
) : AnalyticsEvent(
    EventType.RestoreSuccessEvent.name,
    value,
)
