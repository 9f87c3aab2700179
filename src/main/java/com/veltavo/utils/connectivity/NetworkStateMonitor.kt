/*
 * Treats the device as online when it is connected, except when the connection is mobile-only and
 * the user forbids streaming over mobile.
 */
package com.veltavo.utils.connectivity

import com.veltavo.utils.AppSettings

/**
 * Provides network status.
 * @property connectivityProvider platform-dependent network connectivity provider
 */
class NetworkStateMonitor(private val connectivityProvider: NetworkMonitor) : NetworkStatus {

    override fun isOnline(): Boolean {
        return connectivityProvider.isConnected() && !isMeteredConnection()
    }

    override fun isMeteredConnection(): Boolean {
        return connectivityProvider.isNetworkAvailable() && !AppSettings.INSTANCE.isStreamOverMobileNetwork()
    }

}
