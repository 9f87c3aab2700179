/*
 * Small extension helpers for event building: they flag TV platforms, give the caption language
 * only when captions are on, and count a timeline's linear ads.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.adtech.core.models.timeline.ExtendedTimeline

fun AdPlatform.isTvPlatform() = when (this) {
    AdPlatform.ANDROIDTV, AdPlatform.FIRETV -> true
    else -> false
}

fun ClosedCaptionSettings.extractIfEnabled(): String? = if (enabled) languageCode else null

/**
 * Sums linear ads over every ad break, so a timeline with no breaks gives 0.
 */
fun ExtendedTimeline.countAds() = adBreaks.map { it.linearAds.size }.sum()
