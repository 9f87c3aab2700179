/*
 * Folds the state of every network this callback hears about into one value on the subject. A
 * capability change stores that network's mapped state under its key, and a loss removes the key.
 * After either event the whole map is published: Disconnected if it is empty, otherwise one
 * Connected whose flags are each true if any tracked network has that flag.
 */
package com.veltavo.olof.networking

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.subjects.Subject

class MultiNetworkCallback(
	val networkConnection: Subject<NetworkConnectionState>,
	val mapNetworkCapabilitiesToConnectionState: (NetworkCapabilities) -> NetworkConnectionState.Connected
) : ConnectivityManager.NetworkCallback() {
	/**
	 * Keyed by Network, so a repeated capability update for the same network replaces its entry
	 * instead of adding a second one.
	 */
	val networkStates = mutableMapOf<Network, NetworkConnectionState.Connected>()

	private fun publishConnectionState() {
		networkConnection.onNext(
			if (networkStates.isEmpty())
				NetworkConnectionState.Disconnected
			else
				NetworkConnectionState.Connected(
					hasInternet = networkStates.values.any { it.hasInternet },
					isValidated = networkStates.values.any { it.isValidated }
				)
		)
	}

	override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
		networkStates.put(
			network,
			mapNetworkCapabilitiesToConnectionState(networkCapabilities)
		)

		publishConnectionState()
	}

	override fun onLost(network: Network) {
		networkStates.remove(network)

		publishConnectionState()
	}
}
