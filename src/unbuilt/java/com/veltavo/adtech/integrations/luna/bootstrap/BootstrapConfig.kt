package com.veltavo.adtech.integrations.luna.bootstrap

import android.content.Context
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.gps.GlobalPlaybackRequestConfig
import com.veltavo.adtech.kantar.config.SiteConfig
import com.veltavo.adtech.ssaibeaconing.SsaiBeaconingConfig
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback
import io.reactivex.a0

/**
 * Configuration used to assemble the AdTech modules.
 *
 * @see GlobalPlaybackRequestConfig
 */
interface BootstrapConfig {
    val platform: AdPlatform
    val gpsSource: GlobalPlaybackRequestConfig.GpsSource
    val siteName: String
    val deviceType: Brand
    val appConfig: Application
    val userAgent: String
    val version: String
    val tokenStream: a0<String>
    val gpsSettings: GlobalPlaybackRequestConfig.DeviceInfo2
    /**
     * When null, every vendor-gated module and ad vendor is left out, because each lookup goes
     * through a safe call on this property.
     */
    val vendorConfigs: VendorConfigs?
    val contentId: String
    val streamId: String
    val gpsListener: GlobalPlaybackRequestConfig.FreewheelConfig
    val gpsEnvironment: GlobalPlaybackRequestConfig.VideoPlayerInfo?
    val beaconConfig: SsaiBeaconingConfig

    data class Application(
        val bundle: String,
        val coppaCompliant: Boolean,
        val debug: Boolean,
        val appContext: Context,
    )

    interface VendorConfigs {
        val kantarConfig: SiteConfig?
        val eventStream: EventStream?
        val placeholder: PlaceholderConfig
        /**
         * This is non-null, unlike most vendor entries, so it carries no on/off signal here; only
         * its sandbox flag is configuration.
         */
        val openMeasurement: OpenMeasurement
        /**
         * Presence alone enables BraneLio. Its sandbox flag is not read when deciding whether
         * the module or the ad vendor is created.
         */
        val braneLio: BraneLio?
        val comscore: Comscore?
        val nielsenDcr: NielsenDCR?
        val olof: Olof?
        val welredor: Welredor
        /**
         * Nullable marker object. It carries no data, so only whether it is set can matter.
         */
        val emptyConfig: EmptyConfig?

        class PlaceholderConfig

        /**
         * Defaults to the production endpoint when the flag is omitted.
         */
        data class OpenMeasurement(val useSandboxEndpoint: Boolean = false)

        data class BraneLio(val useSandboxEndpoint: Boolean = false)

        data class Comscore(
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

        data class NielsenDCR(
            val dcrId: String,
            val logDebug: Boolean,
            val useSandboxEndpoint: Boolean,
            val sandboxEndpoint: String,
            val productionEndpoint: String,
            val emmPingEndpoint: String?,
        )

        data class Welredor(val workspaceId: String, val apiKey: String)

        data class Olof(
            val endpoint: String,
            val username: String,
            val password: String,
            val contextSchema: String?,
        )

        object EmptyConfig

        /**
         * Both callbacks are optional and are passed through unchanged to the event stream module
         * provider.
         */
        data class EventStream(
            val playerCallback: PlayerCallback?,
            val errorCallback: ErrorCallback?,
        )
    }
}
