/*
 * Builds the payload objects for UI signals from an ad stream event or from an ad break on its
 * own.
 */
package com.veltavo.adtech.core.modules.aduisignaling.helpers

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.modules.aduisignaling.AdBreakPayload
import com.veltavo.adtech.core.modules.aduisignaling.AdPayload
import com.veltavo.adtech.core.modules.events.AdStreamEvent

/**
 * The ad counts as available only when its id is non-null, and the last field is always zero.
 */
internal fun AdStreamEvent.toAdBreakEventData() =
    AdPayload(
        adBreak = this.adBreak,
        ad = this.ad,
        adIndex = this.adIndex,
        isAdAvailable = ad.adId != null,
        0L
    )

internal fun AdBreak.toAdBreakInfo() = AdBreakPayload(this)
