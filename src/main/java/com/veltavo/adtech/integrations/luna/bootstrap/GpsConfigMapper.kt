package com.veltavo.adtech.integrations.luna.bootstrap

import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig

/**
 * Assembles a [GlobalPlaybackRequestConfig] from this [BootstrapConfig],
 * using [toPlatformModels] for the AdVendor models.
 */
fun BootstrapConfig.toGpsConfig(): GlobalPlaybackRequestConfig =
    GlobalPlaybackRequestConfig(
        platform = platform,
        siteId = deviceType,
        productCode = contentId,
        appBundle = appConfig.bundle,
        device = gpsSettings,
        videoPlayer = gpsEnvironment,
        adSparxSchemaVersion = streamId,
        freewheel = gpsListener,
        ssaiBeaconingConfig = beaconConfig,
        interactiveAdCapabilities = toPlatformModels(this),
        adDebug = gpsSource,
    )
