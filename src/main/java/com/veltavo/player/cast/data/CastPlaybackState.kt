/*
 * Cast playback state, where only VOD carries a last known position.
 */
package com.veltavo.player.cast.data

sealed class CastPlaybackState {
    object IdleState : CastPlaybackState()
    data class VOD(val lastCastPositionMs: Long) : CastPlaybackState()
    object LiveState : CastPlaybackState()
}
