/*
 * Turns a network's reported transports into the connection type used in event client attributes.
 */
package com.veltavo.plus.data.model.events

import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import com.veltavo.android.events.payloads.ClientAttributes

internal fun NetworkCapabilities.toConnectionType(): ClientAttributes.ConnectionType {
    // Checks run in order and the first match wins. A network with both Wi-Fi and cellular
    // transports maps to WIFI, Ethernet beats every other transport, and a network with none of
    // these four maps to UNKNOWN.
    return when {
        hasTransport(TRANSPORT_ETHERNET) -> ClientAttributes.ConnectionType.ETHERNET
        hasTransport(TRANSPORT_WIFI) -> ClientAttributes.ConnectionType.WIFI
        hasTransport(TRANSPORT_CELLULAR) -> ClientAttributes.ConnectionType.CELLULAR
        hasTransport(TRANSPORT_BLUETOOTH) -> ClientAttributes.ConnectionType.BLUETOOTH
        else -> ClientAttributes.ConnectionType.UNKNOWN
    }
}
