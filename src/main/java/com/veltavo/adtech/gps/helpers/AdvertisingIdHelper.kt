/*
 * Builds the advertising ID parameter as "prefix:id", with a Google or Amazon prefix chosen by
 * device type, or returns null when tracking is limited.
 */
package com.veltavo.adtech.gps.helpers

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig.Device.DeviceType

internal fun buildAdvertisingIdParam(
    session: AdSession,
    deviceType: DeviceType,
    limitAdTracking: Boolean,
): String? {

    // The when covers every DeviceType without an else, so a new enum value will not compile until
    // it is mapped here.
    val platformId = when (deviceType) {
        DeviceType.ANDROID_TV,
        DeviceType.ANDROID_PHONE,
        DeviceType.ANDROID_TABLET,
        DeviceType.DIRECT_TV,
        DeviceType.CHARTER,
        DeviceType.UNKNOWN,
            -> "google_advertising_id"

        DeviceType.FIRE_OS,
        DeviceType.FIRE_TV,
            -> "amazon_advertising_id"
    }

    val adId = session.advertisingId ?: session.sessionId
    // For example, FIRE_TV with advertisingId abc gives amazon_advertising_id:abc.
    return if (limitAdTracking) {
        null
    } else {
        "$platformId:$adId"
    }
}
