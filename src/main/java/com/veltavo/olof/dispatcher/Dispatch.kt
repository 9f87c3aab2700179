/*
 * One queued log entry: a serialized envelope and its priority.
 */
package com.veltavo.olof.dispatcher

internal data class Dispatch(
    val priority: Int,
    val serializedGlobalEnvelope: String,
)
