/*
 * Carries four device and app string properties for kotlinx.serialization, none of them nullable.
 */
package com.veltavo.adtech.nielsen.dcr.repository.usa

import kotlinx.serialization.Serializable

@Serializable
internal class SerializableNielsenDeviceInfoUS(
    val devId: String,
    val apn: String,
    val apv: String,
    val uoo: String
)
