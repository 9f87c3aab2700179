/*
 * Reports connectivity from the ConnectivityManager's active network info; the factory uses it on
 * SDK levels below N.
 */
package com.veltavo.plus.connectivity.data.infrastructure.providers

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider

internal class ActiveNetworkInfoProvider(private val connectivityManager: ConnectivityManager) :
    ConnectivityProvider {

    /**
     * When there is no active network, this returns false instead of null.
     */
    @SuppressLint("MissingPermission")
    override fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected ?: false
}
