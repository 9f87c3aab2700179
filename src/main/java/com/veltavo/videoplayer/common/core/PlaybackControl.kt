package com.veltavo.videoplayer.common.core

/**
 * Playback commands and position queries of a player, as overlays and ad controllers drive it.
 * The Boolean flags choose the positions on the player's timeline, ads included, over the raw
 * stream ones.
 */
interface PlaybackControl {
    fun play()
    fun pause()
    fun resume()
    fun retry()
    fun seekToLive()
    fun seekTo(position: Long, seekInitiator: ControlSource = ControlSource.USER)
    fun setPlaybackSpeed(speed: Float)
    fun getBufferedPosition(includeAds: Boolean = true): Long
    fun getCurrentPosition(includeAds: Boolean = true): Long
    fun getDuration(includeAds: Boolean = true): Long
    fun getStreamPosition(): Long
    fun getPlayerState(): PlayerEvent2
}
