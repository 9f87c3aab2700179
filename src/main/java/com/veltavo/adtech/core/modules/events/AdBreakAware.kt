package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.ads.AdBreak

/**
 * Provides information about the ad break
 */
interface AdBreakAware : ModelMarker {

    /**
     * The break this event belongs to.
     */
    val adBreak: AdBreak
}
