/*
 * Holds what every ad event shares about one ad: the ad, its break, both positions and a duration,
 * plus coordinator data whose session fields are read through rather than copied.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

/**
 * Data-class equality covers all six constructor values, the private ones included, and the ad
 * events rely on it in their own equals.
 */
internal data class AdEventData(
    private val coordinatorEventData: CoordinatorEventData,
    override val ad: LinearAd,
    override val adBreak: AdBreak,
    private val adIndexInBreak: Int,
    private val adBreakIndex: Int,
    val duration: Duration,
) : PlaybackEvent.AdInfoEvent,
    PlaybackEvent {

    /**
     * index exposes the break position and adIndex the position within that break.
     */
    override val index: Int
        get() = adBreakIndex
    override val adIndex: Int
        get() = adIndexInBreak
    override val providerId: String
        get() = coordinatorEventData.providerId
    override val streamProviderSessionId: String
        get() = coordinatorEventData.streamProviderSessionId
    override val streamType: StreamType
        get() = coordinatorEventData.streamType
    override val videoId: String
        get() = coordinatorEventData.videoId
    override val playbackType: StartReason
        get() = coordinatorEventData.playbackType
}
