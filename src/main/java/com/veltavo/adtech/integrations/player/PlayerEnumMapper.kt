package com.veltavo.adtech.integrations.player

import com.veltavo.adtech.core.models.EventSource
import com.veltavo.adtech.core.models.PlaybackError.ErrorCategory
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.NextItemReason
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.utils.PlayerError

/**
 * Maps player types to ad tech model types.
 */
class PlayerEnumMapper {
    /**
     * Maps the playback trigger to a known start reason.
     */
    fun mapPlaybackTrigger(reason: NextItemReason?): StartReason {
        return when (reason) {
            NextItemReason.AUTO -> StartReason.AUTO
            NextItemReason.CONTINUOUS -> StartReason.CONTINUOUS
            NextItemReason.USER -> StartReason.USER_INITIATED
            NextItemReason.END_CARD -> StartReason.END_CARD
            else -> {
                // A null or unlisted trigger is treated as user initiated.
                StartReason.USER_INITIATED
            }
        }
    }

    /**
     * Maps the player's control source to a known event source.
     */
    fun ControlSource.mapActor(): EventSource {
        // Exhaustive over ControlSource, so a new source fails compilation until mapped here.
        return when (this) {
            ControlSource.PLAYER -> EventSource.PLAYER
            ControlSource.PLUGIN -> EventSource.PLUGIN
            ControlSource.USER -> EventSource.USER
        }
    }

    /**
     * Maps the player's stream type to a known stream type.
     */
    fun PlayerState.mapStreamType(): StreamType2 = when (this) {
        // Each player state maps to a fixed stream type; Stopped and Completed both give
        // STARTOVER.
        PlayerState.Playing -> StreamType2.VOD
        PlayerState.Failed -> StreamType2.SIMULCAST
        PlayerState.Stopped -> StreamType2.STARTOVER
        PlayerState.Completed -> StreamType2.STARTOVER
    }

    /**
     * Maps the player's error to a known error category.
     */
    fun PlayerError.mapErrorType(): ErrorCategory =
        when (this) {
            is PlayerError.GeneralPlayerError -> ErrorCategory.CONTENT_RESOLVER_ERROR
            is PlayerError.MediaCodecPlayerError -> ErrorCategory.PLAYBACK_ERROR
            is PlayerError.NetworkPlayerError -> ErrorCategory.NETWORK_ERROR
            is PlayerError.HttpLicensePlayerError -> ErrorCategory.DRM_ERROR
            is PlayerError.OtherPlayerError -> ErrorCategory.OTHER_ERROR
            else -> ErrorCategory.GENERIC
        }
}
