/*
 * Declares the fields a stream playback event carries on top of PlaybackEvent, along with its
 * caption settings and the set of event kinds, each paired with the string it is sent as.
 */
package com.veltavo.adtech.eventstream.models

import com.veltavo.adtech.common.Dims

interface StreamEvent: PlaybackEvent {
    val eventType: StreamEventType

    val videoId2: String
    val isMuted: Boolean
    val closedCaptionSettings: ClosedCaptionSettings
    val playbackInfo: Dims
    val isLive: Boolean?

    data class ClosedCaptionSettings(val enabled: Boolean, val language: String?)

    val durationMillis: Long?
    val durationSeconds: Int
    val sessionId: String
    /**
     * Each constant's value is its sent string, e.g. PAUSE_START carries "pauseStart".
     */
    enum class StreamEventType(val value: String) {
        STREAM_START("streamStart"),
        START("start"),
        PROGRESS("progress"),
        PAUSE_START("pauseStart"),
        PAUSE_STOP("pauseStop"),
        SEEK_START("seekStart"),
        SEEK_STOP("seekStop"),
        BUFFER_START("bufferStart"),
        BUFFER_STOP("bufferStop"),
        RESUME("resume"),
        COMPLETE("complete"),
        STOP("stop"),
        STREAM_COMPLETE("streamComplete")
    }
}
