/*
 * Wraps AdSparx break data with playback timing, the stream position where the event will occur,
 * and timeline info; PlaybackTiming calls forward to streamTime.
 */
package com.veltavo.adtech.adsparx.domain

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.PlaybackTiming

data class AdSparxMessageDataEventWithContext(
    val source: AdSparxMessage.MessageData,
    val streamTime: PlaybackTiming,
    val positionEventWillOccur: StreamPosition,
    val timelineInfo: Timeline2,
) : AdsparxListener, PlaybackTiming by streamTime
