package com.veltavo.mux.config

import android.os.Build
import android.os.SystemClock
import com.veltavo.mux.log.MuxLogger
import com.veltavo.utils.connectivity.NetworkMonitor
import com.mux.stats.sdk.muxstats.a

internal class MuxDeviceInfoProvider(private val muxAppConfig: MuxAppConfig, private val connectivityProvider: NetworkMonitor) : a {

    override fun f() = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

    override fun g(): String {
        return when {
            connectivityProvider.isMetered() -> "cellular"
            connectivityProvider.isNetworkAvailable() -> "wifi"
            else -> {
                "other"
            }
        }
    }

    override fun a(): String {
        return muxAppConfig.deviceId
    }

    override fun b(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun c(): String {
        return "ExoPlayer"
    }

    override fun d(): String {
        return "2.17.1"
    }

    override fun e(): String {
        return muxAppConfig.appVersion
    }

    override fun i(): String {
        return "Android"
    }

    override fun k(): String {
        return Build.MANUFACTURER
    }

    override fun l(): String {
        return Build.MODEL
    }

    override fun m(): String {
        return Build.HARDWARE
    }

    override fun n(): String {
        return "6.6.0"
    }

    override fun o(): String {
        return "android-mux"
    }

    override fun j(tag: String?, message: String?) {
        MuxLogger.logDebug("$tag$message")
    }

    override fun h(): String {
        return muxAppConfig.appName
    }
}
