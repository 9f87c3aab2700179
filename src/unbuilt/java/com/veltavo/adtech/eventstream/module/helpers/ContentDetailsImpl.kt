package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.eventstream.models.PlaybackEvent

/**
 * Value holder for the content part of a PlaybackEvent. Equality compares the video ID and the
 * stream type.
 */
internal data class ContentDetailsImpl(override val videoId: String, override val streamType: PlaybackEvent.StreamType) : PlaybackEvent.PlaybackContent
