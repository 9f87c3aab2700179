/*
 * Serializable API error body whose fields are all nullable and default to null, so any missing
 * key still decodes.
 */
package com.veltavo.olof.api

import kotlinx.serialization.Serializable

@Serializable
internal class LaaSApiErrorResponse(
    val timestamp: String? = null,
    val path: String? = null,
    val status: Int? = null,
    val error: String? = null,
    val message: String? = null,
    val requestId: String? = null,
)
