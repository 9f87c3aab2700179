package com.veltavo.player.cast.channel

/**
 * A custom message for the cast receiver: the namespace it is sent on and its JSON payload.
 */
data class CastChannel(val namespace: String, val payload: String)
