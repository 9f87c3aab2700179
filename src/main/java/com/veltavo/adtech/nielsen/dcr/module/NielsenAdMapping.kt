package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.core.models.ads.AdSourceProvider
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.nielsen.dcr.domain.AdMetadata

/**
 * Pairs the resolved ad id with the ad break's type.
 */
internal fun AdEvent.toAdMetadata(): AdMetadata {
    return AdMetadata(ad.resolveAdId(), adBreak.type)
}

/**
 * Prefers the copy code over the ad id, and falls back to an empty string when both are null.
 */
internal fun AdSourceProvider.resolveAdId() = metadata?.copyCode ?: adId ?: ""
