/*
 * Answers connectivity queries from the active NetworkInfo and watches networks through a request
 * that lists four transports. Each query treats a disconnected active network like no network, so
 * all three queries return false without a manager or a connection. registerCallback stores the
 * callback, adds this object as a lifecycle observer and registers the request. On ON_DESTROY the
 * same callback is unregistered.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Network connectivity provider
 * For Build.VERSION.SDK_INT < Build.VERSION_CODES.N
 */
internal class LegacyConnectivityProvider(private val connectivityManagerWrapper: ConnectivityManagerWrapper) :
    NetworkMonitor, LifecycleObserver {

    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Built on the first registration and reused afterwards, so repeated registrations share one
     * request.
     */
    private val networkRequestLazy = lazy {
        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .build()
    }

    /**
     * True only when the connected active network has type TYPE_MOBILE.
     */
    override fun isNetworkAvailable(): Boolean {
        return getActiveNetworkInfo()?.type == ConnectivityManager.TYPE_MOBILE
    }

    override fun registerCallback(lifecycle: Lifecycle, networkCallback: ConnectivityManager.NetworkCallback) {
        this.networkCallback = networkCallback
        registerLifecycle(lifecycle)
        registerCallback()
    }

    /**
     * True only when the connected active network has type TYPE_WIFI.
     */
    override fun isMetered(): Boolean = getActiveNetworkInfo()?.type == ConnectivityManager.TYPE_WIFI

    private fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Null when there is no manager, no active network info, or the network is not connected.
     */
    private fun getActiveNetworkInfo() =
        connectivityManagerWrapper.connectivityManager?.activeNetworkInfo?.takeIf { it.isConnected }

    private fun getNetworkRequest() = networkRequestLazy.value

    private fun registerCallback() {
        connectivityManagerWrapper.connectivityManager?.registerNetworkCallback(getNetworkRequest(), networkCallback)
    }

    override fun isConnected(): Boolean = getActiveNetworkInfo() != null

    private fun unregisterCallback() {
        connectivityManagerWrapper.connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregisterCallback()
    }
}
