/*
 * Carries a single nullable environment key string for Mux analytics.
 */
package com.veltavo.plus.config.data.api.models

data class MuxAnalyticsStored(
    val environmentKey: String?,
)
