/*
 * Owns a BehaviorSubject of connection states, fed by one ConnectivityManager callback registered
 * in the constructor. On API 24 and later, SingleNetworkCallback follows only the default network.
 * Below that, MultiNetworkCallback is registered for a plain NetworkRequest and combines every
 * matching network. Both callbacks map capabilities through the companion function to
 * toConnectionState. If the system service is not a ConnectivityManager, nothing is registered and
 * the subject never emits. New subscribers get the latest state replayed, and get nothing before
 * the first callback.
 */
package com.veltavo.olof.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import io.reactivex.subjects.BehaviorSubject

class NetworkMonitor(context: Context) : ConnectionStateProvider {
	companion object {
		/**
		 * This gives the mapper classes a way to call toConnectionState, a private extension that
		 * needs a NetworkMonitor receiver in scope.
		 */
		fun mapNetworkCapabilitiesToDomain(monitor: NetworkMonitor, capabilities: NetworkCapabilities) =
			with(monitor) { capabilities.toConnectionState() }
	}

	//region ConnectionStateProvider
	private val connectionSubject: BehaviorSubject<NetworkConnectionState> = BehaviorSubject.create()

	override fun getConnectionSubject(): BehaviorSubject<NetworkConnectionState> = connectionSubject
	//endregion

	init {
		// Construction throws IllegalStateException below API 21.
		check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

		(context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { connectivityManager ->
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				connectivityManager.registerDefaultNetworkCallback(
					SingleNetworkCallback(
						connectionSubject,
						DefaultNetworkMapper(this)
					)
				)
			} else {
				connectivityManager.registerNetworkCallback(
					NetworkRequest.Builder().build(),
					MultiNetworkCallback(
						connectionSubject,
						RequestNetworkMapper(
							this
						)
					)
				)
			}
		}
	}

	/**
	 * Below API 23 the VALIDATED capability does not exist, so isValidated is always true there.
	 * For example, an internet-capable network on API 22 maps to Connected(true, true).
	 */
	private fun NetworkCapabilities.toConnectionState(): NetworkConnectionState.Connected =
		NetworkConnectionState.Connected(
			hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
			else
				true
		)
	/**
	 * Both mapper classes have the same body and differ only in which callback receives them.
	 */
	private class DefaultNetworkMapper(private val monitor: NetworkMonitor) :
		((NetworkCapabilities) -> NetworkConnectionState.Connected) {
		override fun invoke(networkCapabilities: NetworkCapabilities): NetworkConnectionState.Connected =
			mapNetworkCapabilitiesToDomain(monitor, networkCapabilities)
	}

	private class RequestNetworkMapper(private val monitor: NetworkMonitor) :
		((NetworkCapabilities) -> NetworkConnectionState.Connected) {
		override fun invoke(networkCapabilities: NetworkCapabilities): NetworkConnectionState.Connected =
			mapNetworkCapabilitiesToDomain(monitor, networkCapabilities)
	}
}
