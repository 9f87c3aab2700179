/*
 * Holds the five identifiers of a playback start behind the PlaybackEvent interface;
 * LoadedMetadata wraps one and forwards each property to it.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2 as StreamType

data class CoordinatorEventData(
    override val playbackType: StartReason,
    override val streamProviderSessionId: String,
    override val providerId: String,
    override val streamType: StreamType,
    override val videoId: String
) : PlaybackEvent {
    // Labels follow the constructor's original parameter names
    override fun toString(): String {
        // Two labels differ from the property names: playbackType prints as playbackStartedBy and
        // providerId as playbackId.
        return "CoordinatorEventData(playbackStartedBy=$playbackType, " +
                "streamProviderSessionId=$streamProviderSessionId, " +
                "playbackId=$providerId, " +
                "streamType=$streamType, " +
                "videoId=$videoId)"
    }
}
