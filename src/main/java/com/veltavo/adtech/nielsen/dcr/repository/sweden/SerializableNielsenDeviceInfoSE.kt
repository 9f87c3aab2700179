package com.veltavo.adtech.nielsen.dcr.repository.sweden

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializable version of [SwedenDeviceInfo]
 */
@Serializable
class SerializableNielsenDeviceInfoSE(
    val devId: String,
    val apn: String,
    val apv: String,
    val uoo: String,
    val fpid: String,
    val fpcrtm: String,

    @SerialName("hem_unknown") val hemUnknown: String
)
