package com.veltavo.adtech.ssaibeaconing.events

import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.StreamEvent
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent

/**
 * Pairs a live ad break event with a beacon event returned by vodState, despite the name.
 */
interface LiveEventSink : StreamEvent {

    val coreEventSink: AdBreakEvent

    val vodState: BeaconEvent
}
