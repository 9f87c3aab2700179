/*
 * Forwards the default network's state straight to the subject and keeps no state of its own. Each
 * capability change emits the mapped Connected value, and each loss emits Disconnected.
 */
package com.veltavo.olof.networking

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.subjects.Subject

class SingleNetworkCallback(
	val networkConnection: Subject<NetworkConnectionState>,
	private val mapNetworkCapabilitiesToConnectionState: (NetworkCapabilities) -> NetworkConnectionState.Connected
) : ConnectivityManager.NetworkCallback() {
	override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
		networkConnection.onNext(mapNetworkCapabilitiesToConnectionState(networkCapabilities))
	}

	override fun onLost(network: Network) {
		// The network argument is ignored, so any loss reported here emits Disconnected.
		networkConnection.onNext(NetworkConnectionState.Disconnected)
	}
}
