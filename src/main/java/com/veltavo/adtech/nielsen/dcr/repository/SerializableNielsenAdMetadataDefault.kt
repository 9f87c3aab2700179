/*
 * Serializable JSON shape for ad metadata, with the asset id written under the key "assetid".
 */
package com.veltavo.adtech.nielsen.dcr.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SerializableNielsenAdMetadataDefault(
    val type: String?,
    @SerialName("assetid") val assetId: String?,
)
