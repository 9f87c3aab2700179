/*
 * Root wire payload: each scalar is a string, and the nested Metadata holds the content section
 * and an optional ad section.
 */
package com.veltavo.adtech.nielsen.dcr.repository.sweden

import kotlinx.serialization.Serializable

/**
 * The serializable version of [SwedenDcrEvent]
 */
@Serializable
internal class SerializableNielsenPayloadSE(
    val devInfo: SerializableNielsenDeviceInfoSE,
    val event: String,
    val position: String,
    val sessid: String,
    val type: String,
    val utc: String,
    val metadata: Metadata
) {
    /**
     * ad is null for events that have no ad info.
     */
    @Serializable
    class Metadata(
        val content: SerializableNielsenContentMetadataSE,
        val ad: SerializableNielsenAdMetadataSE?
    )
}
