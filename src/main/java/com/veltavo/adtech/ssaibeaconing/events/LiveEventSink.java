package com.veltavo.adtech.ssaibeaconing.events;

import com.veltavo.adtech.core.modules.events.AdBreakEvent;
import com.veltavo.adtech.core.modules.events.StreamEvent;
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent;

/**
 * Pairs a live ad break event with a beacon event returned by getVodState, despite the name.
 */
public interface LiveEventSink extends StreamEvent {

    AdBreakEvent getCoreEventSink();

    BeaconEvent getVodState();
}
