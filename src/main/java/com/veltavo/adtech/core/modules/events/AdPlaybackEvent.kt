package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.ads.LinearAd

/**
 * Provides information about the ad
 */
interface AdPlaybackEvent : ModelMarker, AdBreakAware {

    /**
     * Tells callers whether ad holds an ad for this event.
     */
    val isAdAvailable: Boolean

    val ad: LinearAd

    val adIndex: Int

}
