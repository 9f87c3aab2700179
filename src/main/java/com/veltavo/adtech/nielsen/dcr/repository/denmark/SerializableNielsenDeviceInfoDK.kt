/*
 * Serializable device info: five non-null String fields, encoded under their own property names.
 */
package com.veltavo.adtech.nielsen.dcr.repository.denmark

import kotlinx.serialization.Serializable

@Serializable
class SerializableNielsenDeviceInfoDK(
    val devId: String,
    val apn: String,
    val apv: String,
    val fpid: String,
    val fpcrtm: String
)
