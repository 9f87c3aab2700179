/*
 * Connectivity state: either disconnected, or connected with internet and validation flags.
 */
package com.veltavo.adtech.common.network

sealed class NetworkStatus {
    data class Connected(val hasInternet: Boolean, val isValidated: Boolean) : NetworkStatus()
    object Disconnected : NetworkStatus()
}
