package com.veltavo.adtech.core.remotelogging

import com.veltavo.adtech.common.models.Brand

/**
 * What a remote logger stamps on every entry: the site, versions, content, brand and device.
 */
interface RemoteLoggerConfig {
    val siteName: String
    val playerVersion: String
    val adTechVersion: String
    val contentId: String
    val brand: Brand
    val deviceInfo: DeviceInfo

    data class DeviceInfo(val device: String, val osVersion: String, val deviceType: String)
}
