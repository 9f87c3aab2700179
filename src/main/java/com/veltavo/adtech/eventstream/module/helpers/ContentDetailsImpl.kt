/*
 * Holds a video id and stream type and returns them through the PlaybackContent getters, as
 * StreamContext builds it.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.eventstream.models.PlaybackEvent

internal data class ContentDetailsImpl(private val videoId: String, private val streamType: PlaybackEvent.StreamType2) : PlaybackEvent.PlaybackContent {
    override fun getVideoId() = videoId
    override fun getStreamType() = streamType
}
