package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlaybackTiming

/**
 * The session state the coordinator derives from each player event.
 */
internal data class StreamStateImpl(
    val playerState: PlaybackTiming,
    override val playbackState: PlaybackLocation,
    override val adBreakInfo: AdBreakPosition?,
    override val isFullScreen: Boolean,
    override val closedCaptions: ClosedCaptionSettings,
    override val audioLanguage: String,
    override val videoResolution: Dims,
) : PlayerSessionState, PlaybackTiming by playerState
