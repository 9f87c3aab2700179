/*
 * Maps session state and config into Nielsen device info, blanking the advertising id on opt-out,
 * and picks the platform's registered app name.
 */
package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDeviceInfo

internal fun toSessionMetadata(config: NielsenConfig, sessionMetadata: AdSession): NielsenDeviceInfo {
    // The nullable flags count only when explicitly true, so null means not opted out.
    val optedOut = sessionMetadata.userOptOut == true || sessionMetadata.limitAdTracking == true

    val advertisingId = if (optedOut) {
        ""
    } else {
        sessionMetadata.advertisingId ?: ""
    }

    return NielsenDeviceInfo(
        devId = advertisingId,
        uoo = optedOut,
        apn = getPlatformName(config.settings),
        apv = config.clientId
    )
}

/**
 * Get the registered name with Nielsen for each platform
 */
fun getPlatformName(platform: AdPlatform): String {
    val prefix = "Dplus"
    return when (platform) {
        // For example, FIRETV gives "Dplus-AndroidTV", while any other platform gives
        // "Dplus-Android".
        AdPlatform.ANDROIDTV, AdPlatform.FIRETV -> "$prefix-AndroidTV"
        else -> "$prefix-Android"
    }
}
