/*
 * Module events pairing a beacon with the ad or ad-break event it belongs to and a dispatch flag.
 * They are also marked as StreamEvent. Each variant delegates TimedEvent to its wrapped core
 * event. It exposes its beacon as vodState and its flag as isDispatched, so SsaiBeaconingModule2
 * can read both without knowing which variant it holds.
 */
package com.veltavo.adtech.ssaibeaconing.module

import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.StreamEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.ssaibeaconing.domain.BaseBeaconEvent
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent
import com.veltavo.adtech.ssaibeaconing.domain.TrackingEvent
import com.veltavo.adtech.ssaibeaconing.events.LiveEventSink
import com.veltavo.adtech.ssaibeaconing.events.VodEventSink

sealed class BeaconSent : SsaiBeaconModuleEvent(), StreamEvent {

    /**
     * Common name for the variant's beacon in both variants; SsaiBeaconingModule2 hands it to
     * onSessionEnd.
     */
    abstract val vodState: BaseBeaconEvent
    /**
     * Mirrors the dispatch constructor flag; SsaiBeaconingModule2 calls onSessionEnd only when it
     * is true.
     */
    abstract val isDispatched: Boolean

    data class LinearAdBreakBeaconSent(val adBreakEvent: AdBreakEvent, val beacon: BeaconEvent, val dispatch: Boolean) : BeaconSent(), LiveEventSink, TimedEvent by adBreakEvent {
        override val coreEventSink: AdBreakEvent get() = adBreakEvent
        override val vodState: BeaconEvent get() = beacon
        override val isDispatched: Boolean get() = dispatch
    }

    data class LinearAdBeaconSent(val adEvent: AdStreamEvent, val beacon: TrackingEvent, val dispatch: Boolean) : BeaconSent(), VodEventSink, TimedEvent by adEvent {
        init {
            // Reads ad and adBreak up front; the values are not kept.
            adEvent.ad
            adEvent.adBreak
        }
        override val eventSink: AdStreamEvent
            get() = adEvent
        override val vodState: TrackingEvent get() = beacon
        override val isDispatched: Boolean get() = dispatch
    }
}
