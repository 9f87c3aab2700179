/*
 * Returns the VOD state's last position, or null for idle and live.
 */
package com.veltavo.player.cast.data

internal fun CastPlaybackState.lastCastPositionOrNull() = (this as? CastPlaybackState.VOD)?.lastCastPositionMs
