package com.veltavo.adtech.integrations.luna.bootstrap

import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig

/**
 * Assembles a [GlobalPlaybackRequestConfig] from this [BootstrapConfig],
 * using [toPlatformModels] for the AdVendor models.
 */
fun BootstrapConfig.toGpsConfig(): GlobalPlaybackRequestConfig =
    GlobalPlaybackRequestConfig(
        platform = platform,
        deviceType = deviceType,
        contentId = contentId,
        bundle = appConfig.bundle,
        deviceInfo = gpsSettings,
        videoPlayerInfo = gpsEnvironment,
        streamId = streamId,
        freewheelConfig = gpsListener,
        beaconingConfig = beaconConfig,
        adConfig = toPlatformModels(this),
        gpsSourceName = gpsSource,
    )
