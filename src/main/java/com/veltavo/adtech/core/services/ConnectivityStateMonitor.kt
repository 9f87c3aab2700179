/*
 * Publishes the device's connectivity as NetworkConnectionState values through a BehaviorSubject,
 * fed by one ConnectivityManager callback registered during construction. On N and above a
 * DefaultNetworkConnectionCallback follows only the default network. Below N a
 * PerNetworkConnectionCallback combines the state of every network matching a request. Both
 * callbacks turn NetworkCapabilities into Connected through mapNetworkCapabilitiesToDomain and
 * push the result onto the same subject.
 */
package com.veltavo.adtech.core.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.veltavo.adtech.common.network.NetworkStatus as NetworkConnectionState
import com.veltavo.adtech.common.network.NetworkStatusSource

class ConnectivityStateMonitor(
    context: Context
) : NetworkStatusSource {

    /**
     * The subject holds no value until the first callback fires, so subscribers see nothing before
     * then; after that, each new subscriber gets the latest state at once.
     */
    private val connectionState: io.reactivex.subjects.BehaviorSubject<NetworkConnectionState> = io.reactivex.subjects.BehaviorSubject.create()
    override val statusSubject: io.reactivex.subjects.BehaviorSubject<NetworkConnectionState> get() = connectionState

    init {
        // check throws IllegalStateException on API levels below Lollipop, so construction fails
        // there before any callback is registered.
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

        // If the service is absent or not a ConnectivityManager, nothing is registered and the
        // subject never emits.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        connectivityManager?.let {
            // From N on only the default network is tracked; before that every network is tracked
            val connectionCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DefaultNetworkConnectionCallback(connectionState, ::mapNetworkCapabilitiesToDomain)
            } else {
                PerNetworkConnectionCallback(connectionState, ::mapNetworkCapabilitiesToDomain)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.registerDefaultNetworkCallback(connectionCallback)
            } else {
                // The request is built with no added criteria.
                it.registerNetworkCallback(NetworkRequest.Builder().build(), connectionCallback)
            }
        }
    }

    private fun mapNetworkCapabilitiesToDomain(
        networkCapabilities: NetworkCapabilities
    ): NetworkConnectionState.Connected {
        return NetworkConnectionState.Connected(
            hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
            isValidated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else true
        )
    }
}
