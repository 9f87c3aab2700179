/*
 * Immutable device and app identity values for messages; toString prints all four fields under a
 * fixed label.
 */
package com.veltavo.adtech.nielsen.dcr.domain

data class NielsenDeviceInfo(
    override val devId: String,
    override val uoo: Boolean,
    override val apn: String,
    override val apv: String
) : NielsenDcrMessage.NielsenMetadata {
    override fun toString(): String = "NielsenDeviceInfoDefaultImpl(devId=$devId, uoo=$uoo, apn=$apn, apv=$apv)"
}
