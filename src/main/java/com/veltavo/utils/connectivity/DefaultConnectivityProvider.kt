/*
 * Answers connectivity queries from the capabilities of the active network, and substitutes every
 * non-VPN network when the active one is a VPN. Nothing is cached: each query calls
 * getActiveCapabilities again, so it reflects the moment of the call. registerCallback stores the
 * caller's callback, joins the lifecycle and hands the callback to the system's default-network
 * tracking. On ON_DESTROY the same callback is unregistered. With no ConnectivityManager, every
 * query sees an empty list and returns false.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.utils.log.Logger

/**
 * Network connectivity provider
 * For Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
 */
internal class DefaultConnectivityProvider(private val connectivityManagerWrapper: ConnectivityManagerWrapper) :
    NetworkMonitor, LifecycleObserver {

    /**
     * Assigned before this object is added as an observer, so the lifecycle-driven onDestroy finds
     * it initialised.
     */
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * True only when some active network is cellular and none is Wi-Fi; for example, a VPN carried
     * over both cellular and Wi-Fi gives false.
     */
    override fun isNetworkAvailable(): Boolean {
        val isMobileDataConnected = hasCellular() && !hasWifi()
        Logger.logMessage("Mobile data is connected: $isMobileDataConnected")
        return isMobileDataConnected
    }

    /**
     * A network counts only when it offers internet and the system has validated it. One such
     * network is enough, and every network is still logged.
     */
    override fun isConnected(): Boolean {
        var isAnyNetworkConnected = false

        getActiveCapabilities().forEach { networkCapabilities ->
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                isAnyNetworkConnected = true
                Logger.logMessage("Network CONNECTED $networkCapabilities")
            } else {
                Logger.logMessage("Network NOT CONNECTED $networkCapabilities")
            }
        }
        Logger.logMessage("Network isAnyNetworkConnected $isAnyNetworkConnected")
        return isAnyNetworkConnected
    }

    override fun registerCallback(lifecycle: Lifecycle, networkCallback: ConnectivityManager.NetworkCallback) {
        this.networkCallback = networkCallback
        lifecycle.addObserver(this@DefaultConnectivityProvider)

        // Skipped when the wrapper has no manager; the observer is still added, and onDestroy then
        // does nothing.
        connectivityManagerWrapper.connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    private fun hasCellular() = getActiveCapabilities()
        .any { it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) }

    /**
     * Returns true whenever any active network uses Wi-Fi transport.
     */
    override fun isMetered(): Boolean {
        val isWifiConnected = hasWifi()
        Logger.logMessage("WiFi is connected: $isWifiConnected")
        return isWifiConnected
    }

    private fun hasWifi() = getActiveCapabilities()
        .any { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val connectivityManager: ConnectivityManager? = connectivityManagerWrapper.connectivityManager
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Empty when there is no manager or when the active network has no capabilities, for example
     * when there is no active network.
     */
    private fun getActiveCapabilities(): List<NetworkCapabilities> {
        val capabilities = mutableListOf<NetworkCapabilities>()

        connectivityManagerWrapper.connectivityManager?.let { cm ->
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return emptyList()
            // Behind a VPN, report the underlying non-VPN networks instead
            if (isVpn(networkCapabilities)) {
                val nonVpnCapabilities = getNonVpnCapabilities(cm)
                capabilities.addAll(nonVpnCapabilities)
            } else {
                capabilities.add(networkCapabilities)
            }
        }

        return capabilities
    }

    /**
     * Keeps the networks whose capabilities exist and lack VPN transport, then looks their
     * capabilities up again. A network whose capabilities disappear between the two lookups is
     * dropped.
     */
    private fun getNonVpnCapabilities(cm: ConnectivityManager): List<NetworkCapabilities> {
        val nonVpnNetworks = cm.allNetworks.mapNotNull { network ->
            val capabilities = cm.getNetworkCapabilities(network)
            if (capabilities != null && !isVpn(capabilities)) {
                return@mapNotNull network
            } else {
                return@mapNotNull null
            }
        }

        return nonVpnNetworks.mapNotNull { network -> cm.getNetworkCapabilities(network) }
    }

    private fun isVpn(capabilities: NetworkCapabilities): Boolean {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
