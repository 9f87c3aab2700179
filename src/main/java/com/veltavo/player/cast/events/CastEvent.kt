/*
 * Defines the closed set of cast session and playback events; payload-free states are singleton
 * objects, and a when over CastEvent must cover every subclass.
 */
package com.veltavo.player.cast.events

import com.veltavo.player.cast.ads.AdBreak

sealed class CastEvent {
    data class CastSessionStarted(val deviceName: String = "") : CastEvent()
    data class CastPlaybackSessionStart(val deviceName: String = "") : CastEvent()
    /**
     * A null value means the event carries no last cast position.
     */
    data class CastSessionTerminated(val lastCastPositionMs: Long? = null) : CastEvent()
    data class CastPlaybackLoading(val contentId: String) : CastEvent()
    data class CastPlaybackPlaying(val adBreaks: List<AdBreak>) : CastEvent()
    object Paused : CastEvent()
    object Buffering : CastEvent()
    object Ended : CastEvent()
    object Idle : CastEvent()
    data class CastPlaybackPositionUpdated(val positionMs: Long, val durationMs: Long) : CastEvent()
    object Stopped : CastEvent()
    object Error : CastEvent()
}
