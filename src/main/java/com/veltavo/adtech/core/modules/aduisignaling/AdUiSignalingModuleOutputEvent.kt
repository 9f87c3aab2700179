/*
 * Defines the closed set of ad UI signals: break and ad start or end events that expose their
 * payload's properties through delegation, plus four objects that carry no payload.
 */
package com.veltavo.adtech.core.modules.aduisignaling

import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.modules.events.AdBreakAware
import com.veltavo.adtech.core.modules.events.AdPlaybackEvent

sealed class AdUiSignalingModuleOutputEvent : ModelMarker {
    /**
     * Delegation exposes adBreak directly, so consumers need not unwrap adBreakPayload.
     */
    data class AdBreakStarted(val adBreakPayload: AdBreakPayload) :
        AdBreakAware by adBreakPayload,
        AdUiSignalingModuleOutputEvent()

    data class AdBreakEnded(val adBreakPayload: AdBreakPayload) :
        AdBreakAware by adBreakPayload,
        AdUiSignalingModuleOutputEvent()

    data class AdStarted(val adPayload: AdPayload) :
        AdPlaybackEvent by adPayload,
        AdUiSignalingModuleOutputEvent()

    data class AdEnded(val adPayload: AdPayload) :
        AdPlaybackEvent by adPayload,
        AdUiSignalingModuleOutputEvent()

    /**
     * These singletons carry no data, so consumers match them with is or by identity.
     */
    object Completed : AdUiSignalingModuleOutputEvent()
    object Paused : AdUiSignalingModuleOutputEvent()
    object Idle : AdUiSignalingModuleOutputEvent()
    object Error : AdUiSignalingModuleOutputEvent()
}
