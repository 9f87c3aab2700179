package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.core.modules.events.AdCueEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming

/**
 * Sealed class used by our internal logic to provide the appropriate state information for each of the
 * NielsenPlaybackEvent types.
 */
sealed class NielsenPlaybackState {

    /**
     * Every state carries the playback position at which it was produced.
     */
    abstract val timeOffset: PlaybackTiming

    /**
     * State information indicative of an active content playback.
     */
    data class Content(
        override val timeOffset: PlaybackTiming,
        val chapterState: AdCueEvent
    ) : NielsenPlaybackState()

    /**
     * State information indicative of an active Ad playback.
     */
    data class Ad(
        override val timeOffset: PlaybackTiming,
        val adState: AdEvent
    ) : NielsenPlaybackState()

    /**
     * State information indicative of the end of playback.
     */
    data class Complete(
        override val timeOffset: PlaybackTiming
    ) : NielsenPlaybackState()
}
