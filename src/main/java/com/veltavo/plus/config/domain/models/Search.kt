/*
 * A serializable holder for two optional strings, landing and results, which stay null when the
 * input omits them.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Search (
    val landing: String? = null,
    val results: String? = null,
)
