/*
 * Maps a LunaConfig into the SDK's BootstrapConfig and its nested GPS, beaconing and vendor types.
 * toBootstrapConfig is the entry point: it fills an anonymous BootstrapConfig and calls the
 * extension mappers below for each sub-block. The enum mappers are exhaustive when expressions
 * with no else branch, so adding a Luna constant breaks compilation until it is mapped. The
 * internal feature mappers serve LunaBootstrapSettings, one per vendor.
 */
package com.veltavo.adtech.integrations.luna

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig.AdDebug
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig.Device as DeviceInfo2
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig.Device.DeviceType
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig.FreewheelConfig
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig.VideoPlayer as VideoPlayerInfo
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig.Application as AppConfig
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig.VendorConfigs
import com.veltavo.adtech.kantar.config.SiteConfig
import com.veltavo.adtech.ssaibeaconing.SsaiBeaconingConfig
import io.reactivex.Single

public fun toBootstrapConfig(config: LunaConfig): BootstrapConfig {
    // Each property has an initializer, so the values are read from config once, when this object
    // is created.
    return object : BootstrapConfig {
        /**
         * streamId is a fixed string, independent of config.
         */
        override val streamId: String = "1.0.0"
        override val tokenStream: Single<String>? = config.advertisingIdSingle
        override val appConfig: AppConfig = config.application.toBootstrapSettings()
        override val platform: AdPlatform = config.platform.toCommonPlatform()
        override val vendorConfigs: LunaBootstrapSettings = LunaBootstrapSettings(config)
        override val contentId: String = config.namespace
        /**
         * Brand is resolved from the namespace (a brand value such as "dplus_us"); an unknown
         * value gives Brand.UNKNOWN.
         */
        override val deviceType: Brand = Brand.fromValue(config.namespace)
        override val siteName: String = config.publisherKey
        override val version: String = config.brandName
        override val userAgent: String = config.device.userAgent
        override val gpsSettings: DeviceInfo2 = config.device.toGpsDevice()
        /**
         * AdDebug is always built; when adDebug is null, all three of its fields are null instead.
         */
        override val gpsSource: AdDebug = AdDebug(
            enabled = config.adDebug?.enabled,
            adIdsSequence = config.adDebug?.adIdsSequence,
            adLivePlaybackLimit = config.adDebug?.adLivePlaybackLimit
        )
        override val gpsEnvironment: VideoPlayerInfo = VideoPlayerInfo(
            hlsVersion = config.videoPlayer.hlsVersion,
            playerName = config.videoPlayer.playerName,
            playerVersion = config.videoPlayer.playerVersion
        )
        override val beaconConfig: SsaiBeaconingConfig = config.serverSideBeaconing.toSsaiBeaconing()
        override val gpsListener: FreewheelConfig = config.freewheel.toGpsSession()
    }
}

/**
 * Platform and device type are mapped separately, so a config could carry platform FIRETV with
 * device type ANDROID_PHONE; nothing here checks that they agree.
 */
public fun LunaConfig.Platform.toCommonPlatform(): AdPlatform {
    return when (this) {
        LunaConfig.Platform.ALEXA -> AdPlatform.ALEXA
        LunaConfig.Platform.ANDROID -> AdPlatform.ANDROID
        LunaConfig.Platform.ANDROIDTV -> AdPlatform.ANDROIDTV
        LunaConfig.Platform.FIRETV -> AdPlatform.FIRETV
        LunaConfig.Platform.FIREOS -> AdPlatform.FIREOS
        LunaConfig.Platform.CHROMECAST -> AdPlatform.CHROMECAST
        LunaConfig.Platform.DIRECTTV -> AdPlatform.DIRECTTV
        LunaConfig.Platform.CHARTER -> AdPlatform.CHARTER
    }
}

public fun LunaConfig.Device.DeviceType.toGpsDeviceType(): DeviceType {
    return when (this) {
        LunaConfig.Device.DeviceType.ANDROID_PHONE -> DeviceType.ANDROID_PHONE
        LunaConfig.Device.DeviceType.ANDROID_TABLET -> DeviceType.ANDROID_TABLET
        LunaConfig.Device.DeviceType.ANDROID_TV -> DeviceType.ANDROID_TV
        LunaConfig.Device.DeviceType.FIRE_TV -> DeviceType.FIRE_TV
        LunaConfig.Device.DeviceType.FIRE_OS -> DeviceType.FIRE_OS
        LunaConfig.Device.DeviceType.DIRECT_TV -> DeviceType.DIRECT_TV
        LunaConfig.Device.DeviceType.CHARTER -> DeviceType.CHARTER
    }
}

public fun LunaConfig.Device.toGpsDevice(): DeviceInfo2 {
    // Only type is converted; the other five fields are copied as they are.
    return DeviceInfo2(
        language = language,
        make = make,
        model = model,
        os = os,
        osVersion = osVersion,
        type = type.toGpsDeviceType()
    )
}

private fun LunaConfig.Freewheel.toGpsSession(): FreewheelConfig {
    // Read but not passed on; the overrides are always sent as null.
    this.freewheelOverrides
    // gdpr and nielsenDarId pass through unchanged.
    return FreewheelConfig(
        gdpr = this.gdpr,
        nielsenDarId = this.nielsenDarId,
        freewheelOverrides = null
    )
}

private fun LunaConfig.Application.toBootstrapSettings(): AppConfig {
    // Arguments are positional, so their order must match the AppConfig constructor.
    return AppConfig(bundle, coppaCompliant, debug, context)
}

private fun LunaConfig.ServerSideBeaconing.toSsaiBeaconing(): SsaiBeaconingConfig {
    // Passed by position, so if the constructor lists live before VOD and both share a type, the
    // two values swap without a compile error.
    return SsaiBeaconingConfig(suspendServerSideBeaconingForVod, suspendServerSideBeaconingForLive)
}

internal fun LunaConfig.Features.EventStream.toBootstrapCompanion(): VendorConfigs.EventStreamConfig {
    // playerCallback is passed first and errorCallback second, by position.
    return VendorConfigs.EventStreamConfig(playerCallback, errorCallback)
}

internal fun LunaConfig.Features.NielsenDCR.toBootstrapTrackingInfo(): VendorConfigs.NielsenDcrConfig {
    // Six values passed by position; neighbours of the same type, such as the endpoints, could be
    // swapped without a compile error.
    return VendorConfigs.NielsenDcrConfig(dcrId, logDebug, useSandboxEndpoint, sandboxEndpoint, productionEndpoint, emmPingEndpoint)
}

internal fun LunaConfig.Features.ComScore.toBootstrapMetadata(): VendorConfigs.ComscoreConfig {
    // Eleven values passed by position, in the order ComscoreConfig's constructor must declare
    // them.
    return VendorConfigs.ComscoreConfig(
        appVersion, clientNumber, enableValidationMode, playerName, projectId, publisherId,
        publisherName, site, subSite, vSite, stationCodeMap
    )
}

internal fun LunaConfig.Features.OpenMeasurement.toBootstrapSession(): VendorConfigs.OpenMeasurementConfig {
    return VendorConfigs.OpenMeasurementConfig(useSandboxEndpoint)
}

internal fun LunaConfig.Features.Permutive.toBootstrapCapabilities(): VendorConfigs.PermutiveConfig {
    return VendorConfigs.PermutiveConfig(workspaceId, apiKey)
}

internal fun LunaConfig.Features.Olof.toBootstrapAdvertising(): VendorConfigs.OlofConfig {
    // The credentials are passed straight through; nothing here checks or masks them.
    return VendorConfigs.OlofConfig(endpoint, username, password, contextSchema)
}

internal fun LunaConfig.Features.Kantar.toKantarConfig(): KantarConfig {
    // KantarConfig does its own field mapping and calls toKantarSettings for the site block.
    return KantarConfig(this)
}

internal fun LunaConfig.Features.Kantar.Site.toKantarSettings(): SiteConfig.Site {
    // Six values passed by position; the order must match SiteConfig.Site's parameters.
    return SiteConfig.Site(siteName, siteNameTest, streamTypeVod, streamTypeLive, countryCode, market)
}
