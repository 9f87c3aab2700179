/*
 * Pairs an AdSparx error with playback timing, forwarding PlaybackTiming members to streamTime.
 */
package com.veltavo.adtech.adsparx.domain

import com.veltavo.adtech.core.modules.events.PlaybackTiming

data class AdSparxErrorEventWithContext(
    val source: AdSparxMessage.Error,
    val streamTime: PlaybackTiming,
) : AdsparxListener, PlaybackTiming by streamTime
