/*
 * Converts beacon-related module output into EventsModuleOutputEvents tagged with a delivery
 * status. mergeOutputEvents splits an untyped stream by type. StreamEvent values go through
 * toBeaconEvent and are marked SENT, and ContentEvent values go through toAckEvent and are marked
 * ACKNOWLEDGED. Each conversion picks an EventMapper method by subtype and wraps the result as an
 * optional. Only Some values are unwrapped and merged into one output stream.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.core.modules.events.ContentEvent
import com.veltavo.adtech.core.modules.events.StreamEvent
import com.veltavo.adtech.eventstream.models.DeliveryEvent.DeliveryStatus
import com.veltavo.adtech.eventstream.module.EventsModule as EventStreamModule
import com.veltavo.adtech.eventstream.module.helpers.EventMapper
import com.veltavo.adtech.freewheel.videoview.events.VideoViewEvent
import com.veltavo.adtech.freewheel.videoview.events.VideoViewEventHandler
import com.veltavo.adtech.pauseads.events.PauseAdsEvent
import com.veltavo.adtech.pauseads.events.PauseAdsTrackingEvent
import com.veltavo.adtech.ssaibeaconing.events.LiveBeaconingEvents
import com.veltavo.adtech.ssaibeaconing.events.LiveEventSink
import com.veltavo.adtech.ssaibeaconing.events.VodBeaconingEvents
import com.veltavo.adtech.ssaibeaconing.events.VodEventSink

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Both unwrappers recast the value of a Some whose generic type ofType dropped. The two conversion
 * functions only wrap EventsModuleOutputEvent values, so the cast matches.
 */
private object AckOutputUnwrapper :
    Function<OptionalResult.Some<*>, EventStreamModule.EventsModuleOutputEvent> {
    override fun apply(it: OptionalResult.Some<*>): EventStreamModule.EventsModuleOutputEvent {
        return it.value as EventStreamModule.EventsModuleOutputEvent
    }
}

private object BeaconOutputUnwrapper :
    Function<OptionalResult.Some<*>, EventStreamModule.EventsModuleOutputEvent> {
    override fun apply(it: OptionalResult.Some<*>): EventStreamModule.EventsModuleOutputEvent {
        return it.value as EventStreamModule.EventsModuleOutputEvent
    }
}

internal fun mergeOutputEvents(
    moduleOutputEvents: Observable<Any>,
    mapper: EventMapper
): Observable<EventStreamModule.EventsModuleOutputEvent> {

    // Values that are neither StreamEvent nor ContentEvent are ignored. A value of both types
    // would be converted once by each branch.
    val beaconEvents = moduleOutputEvents.ofType(StreamEvent::class.java).map { it.toBeaconEvent(mapper) }

    val beaconOutputs = beaconEvents
        .ofType(OptionalResult.Some::class.java)
        .map(BeaconOutputUnwrapper)

    val ackEvents = moduleOutputEvents.ofType(ContentEvent::class.java).map { it.toAckEvent(mapper) }

    val ackOutputs = ackEvents
        .ofType(OptionalResult.Some::class.java)
        .map(AckOutputUnwrapper)

    // merge keeps no order between the two branches; each item is emitted as its branch produces
    // it.
    return Observable.merge(beaconOutputs, ackOutputs)
}

/**
 * Subtypes not listed give null, which the Some filter in mergeOutputEvents removes. The VOD and
 * live sinks pass their vodState field as the first mapper argument.
 */
private fun StreamEvent.toBeaconEvent(mapper: EventMapper): OptionalResult<EventStreamModule.EventsModuleOutputEvent> {
    val status = DeliveryStatus.SENT

    return when (this) {
        is VodEventSink -> {
            mapper.mapAdEvent(vodState, eventSink, status)
        }
        is LiveEventSink -> {
            mapper.mapAdBreakEvent(vodState, coreEventSink, status)
        }
        is VideoViewEventHandler -> {
            mapper.mapFreewheelEvent(beacon, event, status)
        }
        is PauseAdsTrackingEvent -> {
            mapper.mapPauseAdEvent(beacon, pauseAdEvent, status)
        }
        else -> null
    }.toOptionalResult()
}

/**
 * Same subtype dispatch as toBeaconEvent, but over the acknowledgement types, each passing its
 * beacon field with ACKNOWLEDGED status.
 */
private fun ContentEvent.toAckEvent(mapper: EventMapper): OptionalResult<EventStreamModule.EventsModuleOutputEvent> {
    val status = DeliveryStatus.ACKNOWLEDGED

    return when (this) {
        is VodBeaconingEvents -> {
            mapper.mapAdEvent(beacon, eventSink, status)
        }
        is LiveBeaconingEvents -> {
            mapper.mapAdBreakEvent(beacon, coreEventSink, status)
        }
        is VideoViewEvent -> {
            mapper.mapFreewheelEvent(beacon, event, status)
        }
        is PauseAdsEvent -> {
            mapper.mapPauseAdEvent(beacon, pauseAdEvent, status)
        }
        else -> null
    }.toOptionalResult()
}
