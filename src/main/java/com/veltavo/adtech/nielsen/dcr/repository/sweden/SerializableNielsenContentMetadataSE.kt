package com.veltavo.adtech.nielsen.dcr.repository.sweden

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Specific to Sweden
@Serializable
internal class SerializableNielsenContentMetadataSE(
    val type: String,
    @SerialName("assetid") val assetId: String,
    val program: String,
    val title: String,
    val length: String,
    @SerialName("userid") val userId: String,
    @SerialName("clientpassparam") val clientPassParam: String,
    @SerialName("ispremiumcontent") val isPremiumContent: String,
    @SerialName("isautoplay") val isAutoplay: String,
    @SerialName("plugv") val pluginVersion: String,
    @SerialName("playerv") val playerVersion: String
)
