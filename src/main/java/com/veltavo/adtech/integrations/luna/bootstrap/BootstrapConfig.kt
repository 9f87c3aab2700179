/*
 * Declares the inputs the AdTech bootstrap reads: platform, app and device settings, pieces of the
 * GPS playback request, and optional per-vendor settings. toGpsConfig copies many of these
 * properties into a GlobalPlaybackRequestConfig under different parameter names. LunaModules and
 * toPlatformModels read vendorConfigs to decide whether the BrightLine and EventStream pieces are
 * built at all.
 */
package com.veltavo.adtech.integrations.luna.bootstrap

import android.content.Context
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig
import com.veltavo.adtech.kantar.config.SiteConfig
import com.veltavo.adtech.ssaibeaconing.SsaiBeaconingConfig
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback
import io.reactivex.Single

/**
 * Configuration used to assemble the AdTech modules.
 *
 * @see GlobalPlaybackRequestConfig
 */
interface BootstrapConfig {
    val platform: AdPlatform
    /**
     * Passed unchanged to toGpsConfig as adDebug, so null is forwarded as null.
     */
    val gpsSource: GlobalPlaybackRequestConfig.AdDebug?
    val siteName: String
    /**
     * toGpsConfig passes this Brand as siteId.
     */
    val deviceType: Brand
    val appConfig: Application
    val userAgent: String
    val version: String
    val tokenStream: Single<String>?
    val gpsSettings: GlobalPlaybackRequestConfig.Device
    /**
     * When this is null, LunaModules builds no BrightLine or EventStream factory, and
     * toPlatformModels returns an empty list.
     */
    val vendorConfigs: VendorConfigs?
    val contentId: String
    /**
     * toGpsConfig passes this value as adSparxSchemaVersion.
     */
    val streamId: String
    /**
     * toGpsConfig passes this as freewheel.
     */
    val gpsListener: GlobalPlaybackRequestConfig.FreewheelConfig
    /**
     * toGpsConfig passes this as videoPlayer.
     */
    val gpsEnvironment: GlobalPlaybackRequestConfig.VideoPlayer
    /**
     * Goes to the beaconing module as it is, while LunaModules passes its live and VOD client-side
     * flags inverted to the video view factory.
     */
    val beaconConfig: SsaiBeaconingConfig

    data class Application(
        val bundle: String,
        val coppaCompliant: Boolean,
        val debug: Boolean,
        val context: Context,
    )

    interface VendorConfigs {
        val kantarConfig: SiteConfig?
        val eventStream: EventStreamConfig?
        val placeholder: PlaceholderConfig?
        val openMeasurement: OpenMeasurementConfig?
        val brightLine: BrightLineConfig?
        val comscore: ComscoreConfig?
        val nielsenDcr: NielsenDcrConfig?
        val olof: OlofConfig?
        val permutive: PermutiveConfig?
        val emptyConfig: EmptyConfig?

        class PlaceholderConfig

        data class OpenMeasurementConfig(val useSandboxEndpoint: Boolean = false)

        data class BrightLineConfig(val useSandboxEndpoint: Boolean = false)

        data class ComscoreConfig(
            val appVersion: String,
            val clientNumber: Int?,
            val enableValidationMode: Boolean,
            val playerName: String,
            val projectId: String?,
            val publisherId: String,
            val publisherName: String,
            val site: String?,
            val subSite: String?,
            val vSite: String?,
            val stationCodeMap: Map<String, String>?,
        )

        data class NielsenDcrConfig(
            val dcrId: String,
            val logDebug: Boolean,
            val useSandboxEndpoint: Boolean,
            val sandboxEndpoint: String,
            val productionEndpoint: String,
            val emmPingEndpoint: String?,
        )

        data class PermutiveConfig(val workspaceId: String, val apiKey: String)

        data class OlofConfig(
            val endpoint: String,
            val username: String,
            val password: String,
            val contextSchema: String?,
        )

        object EmptyConfig

        data class EventStreamConfig(
            val playerCallback: PlayerCallback?,
            val errorCallback: ErrorCallback?,
        )
    }
}
