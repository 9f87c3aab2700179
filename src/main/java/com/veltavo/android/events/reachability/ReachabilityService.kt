/*
 * Tracks whether the device has a usable network and classifies it as WIFI or CELLULAR, both on
 * demand and as a stream. A state flow is seeded with the connection found at construction. A
 * connectivity callback registered in init then keeps it updated as capabilities change or
 * networks are lost. On-demand queries read network capabilities from M and the legacy active
 * network info before M. Callback updates always classify from capabilities through the same
 * shared rule.
 */
package com.veltavo.android.events.reachability

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.veltavo.android.events.interfaces.IReachabilityService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [IReachabilityService] implementation.
 *
 * @param context App context for getting system services
 */
class ReachabilityService(context: Context) : IReachabilityService {
    /**
     * Declared before connectionPublisher because property initialisers run in order and the
     * publisher's seed value reads this manager.
     */
    internal var connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Generic type for network connection types used in this app. This class segments all
     * connection types into either WIFI or CELLULAR.
     */
    enum class NetworkConnection {
        /**
         * Wifi connection
         */
        WIFI,

        /**
         * Cellular connection
         */
        CELLULAR
    }

    /**
     * Holds the latest classification, with null meaning no usable connection; as a StateFlow it
     * only emits when the value changes, so repeated callbacks with the same result reach no
     * collector.
     */
    private val connectionPublisher: MutableStateFlow<NetworkConnection?> = MutableStateFlow(getCurrentNetworkConnection())

    internal val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // From M this callback leaves updates to onCapabilitiesChanged, so a network is only
            // reported once its capabilities pass the validated check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                connectionPublisher.value = getNetworkConnection(network)
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // Re-classifies on each capability change, so a network that gains or loses validation
            // or internet flips the value between null and a type.
            connectionPublisher.value = getNetworkConnection(networkCapabilities)
        }

        override fun onLost(network: Network) {
            // Clears the value to null; a later callback is needed to set it again.
            connectionPublisher.value = null
        }
    }

    init {
        // From N the callback follows the system default network; before N it watches every
        // network offering the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val networkRequest: NetworkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    /**
     * Example: on M or later with validated wifi this returns WIFI; with no active network or
     * unvalidated capabilities it returns null.
     */
    override fun getCurrentNetworkConnection(): NetworkConnection? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            postAndroidMNetworkConnection(connectivityManager)
        } else {
            preAndroidMNetworkConnection(connectivityManager)
        }
    }

    /**
     * True exactly when the current classification is non-null, so on M and later a validated
     * network with neither wifi nor cellular transport counts as not connected.
     */
    override fun isConnected(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            postAndroidMInternetCheck(connectivityManager)
        } else {
            preAndroidMInternetCheck(connectivityManager)
        }
    }

    /**
     * Returns the state flow itself, so each new collector gets the current value at once.
     */
    override fun observeNetworkConnection(): Flow<NetworkConnection?> = connectionPublisher

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun postAndroidMInternetCheck(connectivityManager: ConnectivityManager): Boolean {
        return postAndroidMNetworkConnection(connectivityManager) != null
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun postAndroidMNetworkConnection(connectivityManager: ConnectivityManager): NetworkConnection? {
        // Reads the capabilities of the currently active network and classifies them with the
        // shared capability rule.
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork).let { capabilities ->
            getNetworkConnection(capabilities)
        }
    }

    @Suppress("DEPRECATION")
    private fun preAndroidMInternetCheck(connectivityManager: ConnectivityManager): Boolean {
        return preAndroidMNetworkConnection(connectivityManager) != null
    }

    @Suppress("DEPRECATION")
    private fun preAndroidMNetworkConnection(connectivityManager: ConnectivityManager): NetworkConnection? {
        // Any active network type other than wifi is reported as CELLULAR; no active network info
        // gives null.
        return when (connectivityManager.activeNetworkInfo?.type) {
            null -> null
            ConnectivityManager.TYPE_WIFI -> NetworkConnection.WIFI
            else -> NetworkConnection.CELLULAR
        }
    }

    /**
     * Looks up the network's capabilities, then applies the capability rule; used by the pre-M
     * onAvailable path.
     */
    private fun getNetworkConnection(network: Network?): NetworkConnection? {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return getNetworkConnection(capabilities)
    }

    @Suppress("DEPRECATION")
    private fun getNetworkConnection(capabilities: NetworkCapabilities?): NetworkConnection? {
        // Stays null when capabilities fail the checks below or carry neither transport.
        var networkConnection: NetworkConnection? = null

        // Before M only the internet capability is required; from M on the connection must also be validated
        if (capabilities != null &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)))
        ) {
            // Wifi is checked first, so capabilities listing both transports count as WIFI.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> networkConnection = NetworkConnection.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> networkConnection = NetworkConnection.CELLULAR
            }
        }
        return networkConnection
    }
}
