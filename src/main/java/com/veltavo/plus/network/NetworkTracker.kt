/*
 * Tracks connectivity by registering itself as a ConnectivityManager network callback while its
 * lifecycle owner is started and unregistering when it stops. Callbacks feed a PublishSubject
 * exposed as connectionSubject: true on capability changes, false on loss only when
 * ConnectivityProvider reports no connection. Each such event also reports a connection type to
 * the analytics tracker.
 */
package com.veltavo.plus.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.data.model.events.toConnectionType
import timber.log.Timber

class NetworkTracker(
    private val connectivityManager: ConnectivityManager,
    private val connectivityProvider: ConnectivityProvider,
    private val analyticsService: CompositeAnalyticsTracker
) : ConnectivityManager.NetworkCallback(),
    DefaultLifecycleObserver {

    /**
     * Replays nothing, so a late subscriber sees no status until the next callback; isConnected()
     * gives the current state.
     */
    private val subject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    /**
     * Network Connection Status Observable
     */
    val connectionSubject: io.reactivex.Observable<Boolean>
        get() = subject

    /**
     * Used only below Android N, where the default-network callback is unavailable; matches
     * networks on any of these five transports.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        .build()

    override fun onStop(owner: LifecycleOwner) {
        unregister()
    }

    /**
     * @return true if connected to a network
     */
    fun isConnected(): Boolean {
        return connectivityProvider.isConnected()
    }

    /**
     * Unregisters this listener from the connectivity manager
     */
    fun unregister() {
        connectivityManager.unregisterNetworkCallback(this)
    }

    /**
     * Registers this listener with the connectivity manager
     */
    fun register() {
        // Clearing any earlier registration stops repeated register calls from stacking the
        // callback; on a first call the manager throws because nothing is registered, so the error
        // is only logged.
        try {
            connectivityManager.unregisterNetworkCallback(this)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(this)
        } else {
            connectivityManager.registerNetworkCallback(networkRequest, this)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        register()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Any capability update counts as connected.
        subject.onNext(true)

        val connectionType = networkCapabilities.toConnectionType()
        Timber.d("network found ($network) - Set to $connectionType")

        analyticsService.trackConnectionType(connectionType)
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        Timber.d("network lost ($network)")

        // Losing one network need not mean offline, such as Wi-Fi dropping while cellular stays
        // up, so NONE and false are sent only when the provider finds no connection.
        if (!connectivityProvider.isConnected()) {
            analyticsService.trackConnectionType(ClientAttributes.ConnectionType.NONE)
            subject.onNext(false)
        }
    }
}
