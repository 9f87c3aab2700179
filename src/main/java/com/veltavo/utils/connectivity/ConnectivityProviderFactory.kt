/*
 * Picks a provider by API level: from Android N the default-network-callback provider, below it
 * the request-based one, both sharing one wrapper.
 */
package com.veltavo.utils.connectivity

import android.os.Build

internal class ConnectivityProviderFactory(private val sdkInt: Int,
                                           private val connectivityManagerWrapper: ConnectivityManagerWrapper) {

    fun createProvider(): NetworkMonitor = when {
        sdkInt >= Build.VERSION_CODES.N -> DefaultConnectivityProvider(connectivityManagerWrapper)
        else -> LegacyConnectivityProvider(connectivityManagerWrapper)
    }
}
