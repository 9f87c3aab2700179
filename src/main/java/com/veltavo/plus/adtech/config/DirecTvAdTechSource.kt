/*
 * Supplies the ad-tech config endpoint alias and picks a device type from the device model.
 */
package com.veltavo.plus.adtech.config

import android.os.Build
import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechApiMappings
import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.DeviceType

class DirecTvAdTechSource : AdTechApiMappings {

    /**
     * Exact, case-sensitive match on Build.MODEL; any other model string yields DefaultType.
     */
    override fun getMapper(): DeviceType =
        if (Build.MODEL == "AT&T TV") {
            DeviceType.AttTvType
        } else {
            DeviceType.DefaultType
        }

    override fun getEndpoint(): String =
        "artemis-adtech-stb-directv"
}
