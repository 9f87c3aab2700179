package com.veltavo.plus.analytics.models

/**
 * Base analytics event with a name, variant, start type, platform and an optional duration.
 */
abstract class AnalyticsEvent(
    val eventName: String,
    val variant: String,
    val startType: String,
    val platform: String,
    var duration: Long? = null,
) {
    /**
     * Default cold start time event for the given platform.
     */
    data class DefaultColdStartTime(val platformType: String) : AnalyticsEvent(
        eventName = "app_start_time",
        variant = "default",
        startType = "cold",
        platform = platformType,
    )

    /**
     * Empty companion, available as a receiver for extension members.
     */
    companion object
}
