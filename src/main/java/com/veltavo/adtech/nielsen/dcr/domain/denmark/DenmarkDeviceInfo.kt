/*
 * Adds fpid and fpcrtm to shared device metadata, forwarding the NielsenMetadata members to
 * commonDeviceInfo.
 */
package com.veltavo.adtech.nielsen.dcr.domain.denmark

import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDeviceInfo

data class DenmarkDeviceInfo(
    private val commonDeviceInfo: NielsenDeviceInfo,
    val fpid: String,
    val fpcrtm: String,
) : NielsenDcrMessage.NielsenMetadata by commonDeviceInfo {

    /**
     * Only the printed label changes, to NielsenDeviceInfoDK; equality still comes from the data
     * class and includes commonDeviceInfo.
     */
    override fun toString(): String =
        "NielsenDeviceInfoDK(" +
                "commonDeviceInfo=$commonDeviceInfo, " +
                "fpid=$fpid, " +
                "fpcrtm=$fpcrtm" +
                ")"
}
