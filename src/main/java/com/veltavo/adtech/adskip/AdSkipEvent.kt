/*
 * Sealed set of events the ad-skip logic emits: notices about ad breaks, planned skip-around
 * seeks, and concrete seek requests that carry a triggerTimeCap through PositionProvider or
 * AdSkipConfigProvider.
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.modules.events.LiveStreamEvent
import com.veltavo.adtech.core.modules.events.PositionProvider
import com.veltavo.adtech.core.modules.events.StreamPositionEvent

sealed class AdSkipEvent : ModelMarker {
    data class TriggerTimeCapAfterSeeked(
        override val triggerTimeCap: StreamPosition? = null
    ) : AdSkipEvent(), PositionProvider

    data class EmptyAdBreakCouldHavePlayed(
        val adBreakIndex: Int
    ) : AdSkipEvent()

    /**
     * triggerTimeCap is compared with a chapter end's start to decide whether to seek to
     * positionToSeekTo; triggerTimeCapAfterSeeking is the cap forwarded for after that seek.
     */
    data class WillSkipAroundStream(
        override val triggerTimeCap: StreamPosition?,
        val positionToSeekTo: StreamPosition,
        val triggerTimeCapAfterSeeking: StreamPosition?,
        val seekReason: AdSkipAction
    ) : AdSkipEvent(), PositionProvider

    data class SeekToWatchDifferentAdBreak(
        override val streamPosition: StreamPosition,
        override val triggerTimeCap: StreamPosition?
    ) : AdSkipEvent(), StreamPositionEvent, LiveStreamEvent, AdSkipConfigProvider {
        override val isEnabled: Boolean = true
    }

    data class SeekToForceWatchAdBreak(
        override val streamPosition: StreamPosition,
        override val triggerTimeCap: StreamPosition?
    ) : AdSkipEvent(), StreamPositionEvent, LiveStreamEvent, AdSkipConfigProvider {
        override val isEnabled: Boolean = true
    }

    /**
     * triggerTimeCap and isEnabled are body vars, so they stay out of equals, hashCode, toString
     * and copy; isEnabled starts false here, unlike the fixed true of the two classes above.
     */
    data class SeekToReturn(override val streamPosition: StreamPosition): AdSkipEvent(), StreamPositionEvent, LiveStreamEvent, AdSkipConfigProvider {
        override var triggerTimeCap: StreamPosition? = null
        override var isEnabled: Boolean = false
    }

    /**
     * Not a LiveStreamEvent, unlike the three seek events above, and SeekToAllowed below is the
     * same.
     */
    data class SeekToSkipAdBreak(override val streamPosition: StreamPosition) : AdSkipEvent(), StreamPositionEvent, AdSkipConfigProvider {
        override var triggerTimeCap: StreamPosition? = null
    }

    data class SeekToAllowed(override val streamPosition: StreamPosition) : AdSkipEvent(), StreamPositionEvent, AdSkipConfigProvider {
        override var triggerTimeCap:  StreamPosition? = null
    }
}
