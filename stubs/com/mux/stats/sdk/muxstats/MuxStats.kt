/*
 * Stand-in for the Mux Data SDK's session object and host interfaces (com.mux:stats.muxcore, not
 * served). A measurement SDK is not rebuilt: MuxStats takes the tracker's calls and keeps what it
 * is given; it sends no beacons.
 */
package com.mux.stats.sdk.muxstats

import com.mux.stats.sdk.core.events.IEvent
import com.mux.stats.sdk.core.events.IEventListener
import com.mux.stats.sdk.core.model.CustomerData
import java.net.URL
import java.util.Hashtable
import org.json.JSONObject

/** The host device, as the SDK asks it. */
interface IDevice {
    fun getDeviceId(): String
    fun getElapsedRealtime(): Long
    fun getPlayerSoftware(): String
    fun getPlayerVersion(): String
    fun getAppVersion(): String
    fun getOSVersion(): String
    fun getNetworkConnectionType(): String
    fun getAppName(): String
    fun getOSFamily(): String
    fun outputLog(tag: String?, message: String?)
    fun getManufacturer(): String
    fun getModelName(): String
    fun getHardwareArchitecture(): String
    fun getPluginVersion(): String
    fun getPluginName(): String
}

/** The host's network, through which the SDK posts its beacons. */
interface INetworkRequest {
    interface IMuxNetworkRequestsCompletion {
        fun onComplete(result: Boolean)
    }

    fun postWithCompletion(
        propertyKey: String?,
        body: String,
        headers: Hashtable<String, String>?,
        callback: IMuxNetworkRequestsCompletion?,
    )

    fun post(url: URL, body: JSONObject, headers: Hashtable<String, String>?)
}

/** The player, as the SDK reads it. */
interface IPlayerListener {
    fun getSourceHeight(): Int?
    fun getPlayerViewHeight(): Int
    fun getSourceWidth(): Int?
    fun getSourceAdvertisedBitrate(): Int?
    fun getMimeType(): String?
    fun getSourceDuration(): Long?
    fun getCurrentPosition(): Long
    fun getPlayerViewWidth(): Int
    fun getSourceAdvertisedFramerate(): Float?
    fun isPaused(): Boolean
}

class MuxStats(
    private var playerListener: IPlayerListener?,
    private val playerName: String,
    private var customerData: CustomerData,
    private val sentryEnabled: Boolean,
) : IEventListener {
    private var screenSize = 0 to 0

    fun enableMuxCoreDebug(enable: Boolean, verbose: Boolean) {}

    fun updateCustomerData(data: CustomerData) {
        customerData = data
    }

    fun setScreenSize(width: Int, height: Int) {
        screenSize = width to height
    }

    fun release() {
        playerListener = null
    }

    override fun handle(event: IEvent) {}

    companion object {
        private var hostDevice: IDevice? = null
        private var hostNetworkApi: INetworkRequest? = null

        fun setHostDevice(device: IDevice) {
            hostDevice = device
        }

        fun setHostNetworkApi(networkRequest: INetworkRequest) {
            hostNetworkApi = networkRequest
        }
    }
}
