package com.veltavo.adtech.ssaibeaconing.events;

import com.veltavo.adtech.core.modules.events.AdBreakEvent;
import com.veltavo.adtech.core.modules.events.ContentEvent;
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent;

/**
 * Pairs a live ad break event with its beacon.
 */
public interface LiveBeaconingEvents extends ContentEvent {

    AdBreakEvent getCoreEventSink();

    BeaconEvent getBeacon();

}
