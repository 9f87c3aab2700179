package com.veltavo.plus.connectivity.data.infrastructure.providers

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.os.Build
import androidx.annotation.RequiresApi
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider

/*
 * ConnectivityProvider based on NetworkCapabilities (API 24+)
 */
@RequiresApi(Build.VERSION_CODES.N)
internal class NetworkConnectivityProvider(private val connectivityManager: ConnectivityManager) :
    ConnectivityProvider {

    // Whether the network has internet access and has been validated.
    private val NetworkCapabilities.hasActiveCapabilities: Boolean
        get() = this.hasCapability(NET_CAPABILITY_INTERNET)
            && this.hasCapability(NET_CAPABILITY_VALIDATED)

    // Whether the network is a VPN.
    private val NetworkCapabilities.isVpn: Boolean
        get() = hasTransport(TRANSPORT_VPN)

    /**
     * Null when the network has gone away between listing and lookup.
     */
    private fun Network.getNetworkCapabilities(connectivityManager: ConnectivityManager): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(this)

    // Capabilities of all known networks that are not VPNs.
    @SuppressLint("MissingPermission")
    private fun getNonVpnCapabilities(connectivityManager: ConnectivityManager): List<NetworkCapabilities> {
        // Capabilities are read twice per network, so a network that disappears between the filter
        // and the map is dropped by mapNotNull.
        return connectivityManager.allNetworks
            .filter { network ->
                val capabilities = network.getNetworkCapabilities(connectivityManager)
                // Networks with unknown capabilities are excluded, because null is not equal to
                // false.
                capabilities?.isVpn == false
            }.mapNotNull { network ->
                network.getNetworkCapabilities(connectivityManager)
            }
    }

    // Capabilities of the active network, or of the non-VPN networks when the active one is a VPN.
    private val activeCapabilities: List<NetworkCapabilities>
        @SuppressLint("MissingPermission")
        get() {
            // No active network, or no capabilities for it, means no candidates and isConnected is
            // false.
            val capabilities =
                connectivityManager.activeNetwork?.getNetworkCapabilities(connectivityManager)
                    ?: return emptyList()

            // A VPN rides on an underlying network, so the non-VPN networks are checked instead of
            // the tunnel itself.
            return if (capabilities.isVpn) {
                getNonVpnCapabilities(connectivityManager)
            } else {
                listOf(capabilities)
            }
        }

    /*
     * Returns whether the device is currently connected to the active network(s).
     *
     * @return True if any of the active networks has validated internet access
     */
    /**
     * Requires both INTERNET and VALIDATED on at least one candidate; an empty list yields
     * false.
     */
    @SuppressLint("MissingPermission")
    override fun isConnected(): Boolean = activeCapabilities.any { capability ->
            capability.hasActiveCapabilities
        }
}
