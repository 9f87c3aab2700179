/*
 * Maps the platform name reported by the Context to Luna's device type and platform enums,
 * comparing against Platform enum names as strings.
 */
package com.veltavo.plus.adtech

import android.content.Context
import com.veltavo.adtech.integrations.luna.LunaConfig
import com.veltavo.newCommons.Platform
import com.veltavo.newCommons.getPlatformType
import com.veltavo.newCommons.isAndroidDevice

internal fun resolvePlatform(context: Context): LunaConfig.Device.DeviceType {
    val platformType = context.getPlatformType()
    return when {
        platformType == Platform.ANDROIDTV.name -> LunaConfig.Device.DeviceType.ANDROID_TV
        platformType == Platform.FIREOS.name -> LunaConfig.Device.DeviceType.FIRE_OS
        platformType == Platform.FIRETV.name -> LunaConfig.Device.DeviceType.FIRE_TV
        platformType == Platform.DIRECTV.name -> LunaConfig.Device.DeviceType.DIRECT_TV
        // Only unmatched platforms reach this branch: a context for which isAndroidDevice is false
        // counts as a phone, otherwise as a tablet.
        !context.isAndroidDevice() -> LunaConfig.Device.DeviceType.ANDROID_PHONE
        else -> LunaConfig.Device.DeviceType.ANDROID_TABLET
    }
}

/**
 * Unlike resolvePlatform, this does not split phones from tablets: every unmatched name, unknown
 * ones included, maps to ANDROID.
 */
internal fun getPlatformByName(deviceType: String): LunaConfig.Platform =
    when (deviceType) {
        Platform.ANDROIDTV.name -> LunaConfig.Platform.ANDROIDTV
        Platform.FIRETV.name -> LunaConfig.Platform.FIRETV
        Platform.FIREOS.name -> LunaConfig.Platform.FIREOS
        Platform.DIRECTV.name -> LunaConfig.Platform.DIRECTTV
        else -> LunaConfig.Platform.ANDROID // default
    }
