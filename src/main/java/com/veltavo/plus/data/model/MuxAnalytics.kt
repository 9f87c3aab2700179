/*
 * Serializable wrapper for one optional environment key, null when absent.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MuxAnalytics(
    val environmentKey: String? = null,
)
