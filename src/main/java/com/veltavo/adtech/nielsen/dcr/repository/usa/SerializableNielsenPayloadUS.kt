/*
 * Defines the wire shape of the US payload for kotlinx.serialization, with every scalar field
 * carried as a string.
 */
package com.veltavo.adtech.nielsen.dcr.repository.usa

import com.veltavo.adtech.nielsen.dcr.repository.SerializableNielsenAdMetadataDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SerializableNielsenPayloadUS(
    @SerialName("devInfo")
    val devInfo: SerializableNielsenDeviceInfoUS,
    val event: String,
    val position: String,
    val sessid: String,
    val type: String,
    val utc: String,
    val metadata: Metadata
) {
    /**
     * Nests the content block under the key "content" and the optional ad block under "ad", not
     * under the property name adMetadata.
     */
    @Serializable
    class Metadata(
        @SerialName("content")
        val content: SerializableNielsenContentMetadataUS,
        @SerialName("ad")
        val adMetadata: SerializableNielsenAdMetadataDefault?,
    )
}
