/*
 * Defines the events a player reports over its lifecycle, from initialization and content
 * resolution through playback, seeking, buffering and errors to release. Events without a payload
 * are singletons, while content-resolution start, seek and error events are data classes compared
 * by their fields.
 */
package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.utils.PlayerError

sealed class PlayerEvent2 {
    object Initialized : PlayerEvent2()
    object Released : PlayerEvent2()
    object Buffering : PlayerEvent2()
    object AdBreakStart : PlayerEvent2()
    object ContentResolveEnd : PlayerEvent2()
    data class ContentResolveStart(
        val mediaItem: MediaItem2,
        val sessionId: String,
    ) : PlayerEvent2()

    object PlaybackStart : PlayerEvent2()
    object PlaybackPause : PlayerEvent2()
    object PlaybackResume : PlayerEvent2() {
        /**
         * PlaybackResume is a singleton, so origin is one shared value that stays USER until
         * something sets it.
         */
        var origin: PlaybackTrigger = PlaybackTrigger.USER
    }

    object PlaybackEnd : PlayerEvent2()
    object Idle : PlayerEvent2()
    data class SeekStart(val startPositionMs: Long, val endPositionMs: Long) : PlayerEvent2()
    data class VideoError(
        val playerErrorType: PlayerError,
        val exception: Exception,
        val message: String?,
        val shouldBeReported: Boolean = true,
        val isHandled: Boolean = false
    ) : PlayerEvent2()
}
