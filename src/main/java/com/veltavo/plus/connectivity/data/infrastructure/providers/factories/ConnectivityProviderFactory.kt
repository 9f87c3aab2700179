/*
 * Picks a ConnectivityProvider implementation by SDK level and hands the given ConnectivityManager
 * to whichever provider it builds.
 */
package com.veltavo.plus.connectivity.data.infrastructure.providers.factories

import android.net.ConnectivityManager
import android.os.Build
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.connectivity.data.infrastructure.providers.ActiveNetworkInfoProvider
import com.veltavo.plus.connectivity.data.infrastructure.providers.NetworkConnectivityProvider

class ConnectivityProviderFactory(private val connectivityManager: ConnectivityManager) {

    /**
     * The level comes in as a parameter, so callers pass it in; for example, 24 (N) yields
     * NetworkConnectivityProvider, and 23 yields ActiveNetworkInfoProvider, with a new instance on
     * each call.
     */
    fun createProvider(sdkVersion: Int): ConnectivityProvider =
        if (sdkVersion >= Build.VERSION_CODES.N) {
            NetworkConnectivityProvider(connectivityManager)
        } else {
            ActiveNetworkInfoProvider(connectivityManager)
        }
}
