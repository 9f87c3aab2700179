package com.veltavo.videoplayer.common.core

/**
 * Playback commands and position queries of a player, as overlays and ad controllers drive it.
 * The Boolean flags choose the player-view (ad-aware) figures over the raw stream ones.
 */
interface PlaybackControl {
    fun play()
    fun pause()
    fun resume()
    fun stop()
    fun reset()
    fun seekTo(position: Long, seekInitiator: ControlSource = ControlSource.USER)
    fun setPlaybackSpeed(speed: Float)
    fun getPlaybackPosition(playerView: Boolean = true): Long
    fun getCurrentPosition(playerView: Boolean = true): Long
    fun getDuration(playerView: Boolean = true): Long
    fun getServerTime(): Long
    fun getPlaybackState(): PlayerEvent2
}
