package com.veltavo.adtech.nielsen.dcr.repository.sweden

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Specific to Sweden
@Serializable
internal class SerializableNielsenAdMetadataSE(
    val type: String?,
    @SerialName("assetid") val assetId: String,
    val length: String,
    @SerialName("isprogrammatic") val isProgrammatic: String,
    @SerialName("isthirdpartyad") val isThirdPartyAd: String,
    @SerialName("adplatformorigin") val adPlatformOrigin: String,
    @SerialName("adidx") val adIdx: String
)
