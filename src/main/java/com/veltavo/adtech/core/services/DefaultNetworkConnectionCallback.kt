/*
 * Forwards default-network changes straight onto the shared subject. Every capability change
 * publishes a freshly mapped Connected state, and losing the default network publishes
 * Disconnected. The callback keeps no state of its own, so the subject always holds whatever event
 * arrived last.
 */
package com.veltavo.adtech.core.services

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.veltavo.adtech.common.network.NetworkStatus as NetworkConnectionState
import io.reactivex.subjects.Subject

internal class DefaultNetworkConnectionCallback(
    private val networkConnection: Subject<NetworkConnectionState>,
    private val mapNetworkCapabilitiesToNetworkConnectionState: (NetworkCapabilities) -> NetworkConnectionState.Connected
) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        timber.log.Timber.d("Network change on default network $network; internet capability = ${networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)}")
        // Every call emits, even when the mapped state equals the previous one, because the
        // subject does not filter duplicates.
        networkConnection.onNext(mapNetworkCapabilitiesToNetworkConnectionState(networkCapabilities))
    }

    override fun onLost(network: Network) {
        timber.log.Timber.d("Lost connection on default network $network")
        networkConnection.onNext(NetworkConnectionState.Disconnected)
    }
}
