/*
 * Pairs loaded video metadata with optional location and playback responses, and acts as a
 * PlaybackEvent by forwarding the five playback properties to the wrapped CoordinatorEventData.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.VideoMetadata

data class LoadedMetadata(
    private val data: CoordinatorEventData,
    val videoMetadata: VideoMetadata,
    val playbackInfo: LocationSource?,
    val contentInfo: PlaybackResponse?,
) : LoadedData(), PlaybackEvent {
    /**
     * name and toString return the same text, built only from videoMetadata, so neither shows the
     * playback identifiers or the two optional responses.
     */
    override val name: String
        get() = "Loaded Metadata: $videoMetadata"

    override fun toString(): String {
        return "Loaded Metadata: $videoMetadata"
    }

    override val playbackType: StartReason
        get() = data.playbackType

    override val streamProviderSessionId: String
        get() = data.streamProviderSessionId

    override val providerId: String
        get() = data.providerId

    override val streamType: StreamType
        get() = data.streamType

    override val videoId: String
        get() = data.videoId
}
