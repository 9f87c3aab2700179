/*
 * Defines the Denmark payload shape that kotlinx.serialization encodes; every top-level field
 * except devInfo and metadata is held as text.
 */
package com.veltavo.adtech.nielsen.dcr.repository.denmark

import com.veltavo.adtech.nielsen.dcr.repository.SerializableNielsenAdMetadataDefault
import kotlinx.serialization.Serializable

@Serializable
internal class SerializableNielsenPayloadDK(
    val devInfo: SerializableNielsenDeviceInfoDK,
    val event: String,
    val position: String,
    val sessid: String,
    val type: String,
    val utc: String,
    val metadata: Metadata
) {
    /**
     * Nested content block; ad is nullable for events without ad info.
     */
    @Serializable
    class Metadata(
        val content: SerializableNielsenContentMetadataDK,
        val ad: SerializableNielsenAdMetadataDefault?
    )
}
