/*
 * Tracks each network the request reports in a map and publishes one combined state to the shared
 * subject after every change. onCapabilitiesChanged stores or replaces a network's mapped state,
 * and onLost removes it. Both then call publishConnectionState, which folds the map into a single
 * value.
 */
package com.veltavo.adtech.core.services

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.veltavo.adtech.common.network.NetworkStatus as NetworkConnectionState
import io.reactivex.subjects.Subject

/** Keeps the state of every known network and publishes their combined state. */
internal class PerNetworkConnectionCallback(
    private val networkConnection: Subject<NetworkConnectionState>,
    private val mapNetworkCapabilitiesToNetworkConnectionState: (NetworkCapabilities) -> NetworkConnectionState.Connected
) : ConnectivityManager.NetworkCallback() {

    /**
     * Keyed by Network, so repeated updates for one network overwrite its entry instead of adding
     * another.
     */
    private val connectionStates: MutableMap<Network, NetworkConnectionState.Connected> = mutableMapOf()

    private fun publishConnectionState() {
        // The two flags are OR-ed separately. An unvalidated Wi-Fi network with internet plus a
        // validated cellular network without internet gives Connected(true, true), though no
        // single network has both. An empty map gives Disconnected.
        val newConnectionState = if (connectionStates.isNotEmpty()) {
            NetworkConnectionState.Connected(
                hasInternet = connectionStates.values.any { it.hasInternet },
                isValidated = connectionStates.values.any { it.isValidated }
            )
        } else NetworkConnectionState.Disconnected
        networkConnection.onNext(newConnectionState)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        connectionStates[network] = mapNetworkCapabilitiesToNetworkConnectionState(networkCapabilities)
        timber.log.Timber.d("Network change on network $network; internet capability = ${networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET)}")
        publishConnectionState()
    }

    override fun onLost(network: Network) {
        // Removing an unknown network changes nothing, but the current combined state is still
        // published again.
        connectionStates.remove(network)
        timber.log.Timber.d("Lost connection on network $network")
        publishConnectionState()
    }
}
