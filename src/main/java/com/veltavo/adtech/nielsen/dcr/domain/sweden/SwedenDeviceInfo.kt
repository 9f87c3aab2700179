/*
 * Adds fpid, fpcrtm and hemUnknown to shared device metadata, forwarding the NielsenMetadata
 * members to commonDeviceInfo.
 */
package com.veltavo.adtech.nielsen.dcr.domain.sweden

import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDeviceInfo

data class SwedenDeviceInfo(
    private val commonDeviceInfo: NielsenDeviceInfo,
    val fpid: String,
    val fpcrtm: String,
    val hemUnknown: String,
) : NielsenDcrMessage.NielsenMetadata by commonDeviceInfo {

    /**
     * Includes hemUnknown, which the Danish variant lacks; equality from the data class also
     * compares commonDeviceInfo.
     */
    override fun toString(): String =
        "NielsenDeviceInfoSE(" +
                "commonDeviceInfo=$commonDeviceInfo, " +
                "fpid=$fpid, " +
                "fpcrtm=$fpcrtm, " +
                "hemUnknown=$hemUnknown" +
                ")"
}
