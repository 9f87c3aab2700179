package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.ads.AdBreak

/**
 * An ad break and its index in the stream's break list.
 */
interface AdBreakPosition {
    val index: Int
    val adBreak: AdBreak
}
