/*
 * Static settings for a playback service request, grouped by concern. These are device details,
 * player details, the FreeWheel options, the SSAI beaconing flags and optional ad-debug values.
 * buildRequestParameters reads these values together with per-session data to fill the request
 * fields.
 */
package com.veltavo.adtech.gps

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.models.AdVendor
import com.veltavo.adtech.ssaibeaconing.SsaiBeaconingConfig

/**
 * The instance is immutable and is read by the request builder, which holds no state between
 * calls.
 */
data class GlobalPlaybackRequestConfig(
    val platform: AdPlatform,
    val siteId: Brand,
    val productCode: String,
    val appBundle: String,
    val device: Device,
    val videoPlayer: VideoPlayer,
    val adSparxSchemaVersion: String,
    val freewheel: FreewheelConfig,
    val ssaiBeaconingConfig: SsaiBeaconingConfig,
    val interactiveAdCapabilities: List<AdVendor>,
    val adDebug: AdDebug?,
) {
    data class Device(
        val language: String,
        val make: String,
        val model: String,
        val os: String,
        val osVersion: String,
        val type: DeviceType,
    ) {
        /**
         * The apiValue string is the value sent as the device type. For example, FIRE_TV is sent
         * as "firetv".
         */
        enum class DeviceType(val apiValue: String) {
            ANDROID_PHONE("android/phone"),
            ANDROID_TABLET("android/tablet"),
            ANDROID_TV("androidtv"),
            FIRE_TV("firetv"),
            FIRE_OS("firetablet"),
            DIRECT_TV("directv"),
            CHARTER("charter"),
            UNKNOWN("unknown");
        }
    }

    /**
     * The gdpr flag becomes both the request's gdpr field and an input to the tracking-limit
     * check. When the overrides are null, both override fields are sent as null.
     */
    data class FreewheelConfig(
        val gdpr: Boolean,
        val nielsenDarId: String?,
        val freewheelOverrides: FreewheelOverrides?,
    ) {
        data class FreewheelOverrides(
            val overrideKey: String,
            val overrideValue: String
        )
    }

    data class VideoPlayer(
        val hlsVersion: Int?,
        val playerName: String,
        val playerVersion: String,
    )

    /**
     * When enabled is exactly true, the request's adDebug is set to "adops-" followed by the
     * platform name. The other two values are passed through as they are.
     */
    data class AdDebug(
        val enabled: Boolean?,
        val adIdsSequence: String?,
        val adLivePlaybackLimit: Int?,
    )
}
