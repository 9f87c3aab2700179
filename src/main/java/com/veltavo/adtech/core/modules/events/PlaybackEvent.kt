/*
 * Nested playback event kinds, each adding fields to the stream session that every PlaybackEvent
 * carries.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.PauseAd

/**
 * A playback event carries the stream session it belongs to.
 */
interface PlaybackEvent : ModelMarker, StreamSession {
    /**
     * Break summary: ad count, index, the break itself and its duration.
     */
    interface AdBreakDurationEvent : PlaybackEvent {
        val adsTotalInBreak: Int
        val adBreakIndex: Int
        val adBreak: AdBreak
        val duration: Duration
    }

    /**
     * Carries a pause ad, not a linear ad.
     */
    interface AdDetailEvent : PlaybackEvent {
        val ad: PauseAd
    }

    interface AdInfoEvent : PlaybackEvent, AdEvent

    /**
     * Content event bound to an ad cue range and pod index.
     */
    interface DurationEvent : ContentPlaybackEvent, AdCueEvent {
        val duration: Duration
    }
}
