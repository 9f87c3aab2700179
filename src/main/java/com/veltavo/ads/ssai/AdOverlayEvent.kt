package com.veltavo.ads.ssai

import com.veltavo.overlay.OverlayEvent

/**
 * Base class for all events for the ad overlay view.
 */
internal sealed class AdOverlayEvent : OverlayEvent.OverlayData {

    /**
     * Data passed when ad starts.
     *
     * @property adEndTimeMs The time in milliseconds when the ad ends.
     * @property clickThroughUrl A URL for further information on current ad break.
     */
    data class AdStartOverlayData(
        val adEndTimeMs: Long? = null,
        val clickThroughUrl: String? = null,
        val interactiveAdProvider: String? = null,
        val interactiveAdCreative: String? = null
    ) : AdOverlayEvent()

    /**
     * Event that hides the ad overlay.
     */
    object AdHideEvent : AdOverlayEvent()
}
