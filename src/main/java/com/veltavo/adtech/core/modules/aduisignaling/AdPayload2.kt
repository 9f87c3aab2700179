/*
 * Holds one linear ad, its break, index and availability for ad start and end events;
 * adEndInStreamTimeMs is extra to AdPlaybackEvent.
 */
package com.veltavo.adtech.core.modules.aduisignaling

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.modules.events.AdPlaybackEvent

data class AdPayload(
    override val adBreak: AdBreak,
    override val ad: LinearAd,
    override val adIndex: Int,
    override val isAdAvailable: Boolean,
    val adEndInStreamTimeMs: Long,
) : AdPlaybackEvent
