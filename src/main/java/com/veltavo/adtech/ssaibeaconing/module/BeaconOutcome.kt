/*
 * Module events carrying the HTTP response received for a beacon. Each variant holds the beacon
 * and its HttpResponse. The two acknowledged variants also wrap the core ad or ad-break event:
 * they delegate TimedEvent to it and expose it as the sink that their beaconing interface
 * requires. BeaconRejected carries no core event, so it has neither timing nor a sink.
 * SsaiBeaconingModule2 passes every one of these to the dispatcher's onSessionStart.
 */
package com.veltavo.adtech.ssaibeaconing.module

import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.ssaibeaconing.domain.BaseBeaconEvent
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent
import com.veltavo.adtech.ssaibeaconing.domain.TrackingEvent
import com.veltavo.adtech.ssaibeaconing.events.LiveBeaconingEvents
import com.veltavo.adtech.ssaibeaconing.events.VodBeaconingEvents
import com.veltavo.adtech.ssaibeaconing.module.SsaiClientSideBeaconRepository.BeaconHttpResult

sealed class BeaconOutcome : SsaiBeaconModuleEvent() {
    abstract val beacon: BaseBeaconEvent
    /**
     * Typed as HttpResponse only; ClientError results travel in BeaconFailedToDispatch instead.
     */
    abstract val beaconResult: BeaconHttpResult.HttpResponse

    data class LinearAdBeaconAcknowledged(
            val adEvent: AdStreamEvent,
            override val beacon: TrackingEvent,
            override val beaconResult: BeaconHttpResult.HttpResponse
    ) : BeaconOutcome(), VodBeaconingEvents, TimedEvent by adEvent {
        init {
            // Reads ad and adBreak up front; the values are not kept.
            adEvent.ad
            adEvent.adBreak
        }

        /**
         * Required by VodBeaconingEvents; returns the wrapped ad event, which also supplies the
         * TimedEvent members through delegation.
         */
        override val eventSink: AdStreamEvent
            get() = adEvent
    }

    data class LinearAdBreakBeaconAcknowledged(
            val adBreakEvent: AdBreakEvent,
            override val beacon: BeaconEvent,
            override val beaconResult: BeaconHttpResult.HttpResponse
    ) : BeaconOutcome(), LiveBeaconingEvents, TimedEvent by adBreakEvent {
        /**
         * Required by LiveBeaconingEvents; the wrapped ad-break event serves as both the sink and
         * the TimedEvent delegate.
         */
        override val coreEventSink: AdBreakEvent get() = adBreakEvent
    }

    data class BeaconRejected(override val beacon: BaseBeaconEvent, override val beaconResult: BeaconHttpResult.HttpResponse) : BeaconOutcome()
}
