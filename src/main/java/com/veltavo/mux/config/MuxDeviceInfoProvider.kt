/*
 * Supplies device, OS, player and app details to the Mux stats SDK through its IDevice interface.
 * App values come from the MuxAppConfig, network type from the NetworkMonitor, and hardware values
 * from Android Build constants. Player and plugin names and versions are fixed strings. SDK log
 * output goes through MuxLogger, so it only appears when that logger is enabled.
 */
package com.veltavo.mux.config

import android.os.Build
import android.os.SystemClock
import com.veltavo.mux.log.MuxLogger
import com.veltavo.utils.connectivity.NetworkMonitor
import com.mux.stats.sdk.muxstats.IDevice

internal class MuxDeviceInfoProvider(private val muxAppConfig: MuxAppConfig, private val connectivityProvider: NetworkMonitor) : IDevice {

    /**
     * Combines the release name and API level, for example release "13" with SDK_INT 33 gives "13
     * (33)".
     */
    override fun getOSVersion() = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

    override fun getNetworkConnectionType(): String {
        // The branches are checked in order and the first true check wins, so a connection that
        // passes both checks gets the first label.
        return when {
            connectivityProvider.isMetered() -> "wifi"
            connectivityProvider.isNetworkAvailable() -> "cellular"
            else -> {
                "other"
            }
        }
    }

    override fun getDeviceId(): String {
        return muxAppConfig.deviceId
    }

    /**
     * Milliseconds since boot, including time spent in deep sleep, so the value keeps rising even
     * if the wall clock is changed.
     */
    override fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun getPlayerSoftware(): String {
        return "ExoPlayer"
    }

    /**
     * Fixed value that is not read from the running player, so it must be edited by hand when the
     * player library changes.
     */
    override fun getPlayerVersion(): String {
        return "2.17.1"
    }

    override fun getAppVersion(): String {
        return muxAppConfig.appVersion
    }

    override fun getOSFamily(): String {
        return "Android"
    }

    override fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    override fun getModelName(): String {
        return Build.MODEL
    }

    override fun getHardwareArchitecture(): String {
        // Reports Build.HARDWARE, the board hardware name, not the CPU ABI.
        return Build.HARDWARE
    }

    override fun getPluginVersion(): String {
        return "6.6.0"
    }

    override fun getPluginName(): String {
        return "android-mux"
    }

    /**
     * Tag and message are joined with no separator, and a null part is rendered as the text "null"
     * by the string template.
     */
    override fun outputLog(tag: String?, message: String?) {
        MuxLogger.logDebug("$tag$message")
    }

    override fun getAppName(): String {
        return muxAppConfig.appName
    }
}
