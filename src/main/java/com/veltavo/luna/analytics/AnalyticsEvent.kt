/*
 * Base event pairing a string key with its string-to-string properties.
 */
package com.veltavo.luna.analytics

open class AnalyticsEvent(
    val key: String,
    val properties: Map<String, String>
)
