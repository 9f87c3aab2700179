/*
 * Holds one metadata message as a type tag and a string payload.
 */
package com.veltavo.videoplayer.common.metadata

class MetadataEntry(
    val type: String,
    val messageData: String
)
