package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.modules.events.ContentInfo
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlaybackTiming

/**
 * State information for current playback session: its timing, content playback state, where
 * playback is and the ad break coming up, if any.
 */
interface PlayerSessionState : PlaybackTiming, ContentInfo {

    val playbackState: PlaybackLocation

    val adBreakInfo: AdBreakPosition?
}
