/*
 * Models connectivity as either Disconnected or Connected, with separate internet and validation
 * flags.
 */
package com.veltavo.olof.networking

sealed class NetworkConnectionState {
	data class Connected(val hasInternet: Boolean, val isValidated: Boolean) : NetworkConnectionState()
	object Disconnected : NetworkConnectionState()
}
