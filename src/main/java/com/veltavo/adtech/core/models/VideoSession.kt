package com.veltavo.adtech.core.models

/**
 * Pairs a playback session id with the video it belongs to.
 */
interface VideoSession {
    val videoId: String
    val playbackId: String
}
