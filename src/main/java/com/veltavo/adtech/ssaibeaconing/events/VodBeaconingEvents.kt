/*
 * A content event that is also a stream event, carrying an ad stream event with a tracking event
 * instead of an ad break event with a beacon.
 */
package com.veltavo.adtech.ssaibeaconing.events

import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ContentEvent
import com.veltavo.adtech.core.modules.events.StreamEvent
import com.veltavo.adtech.ssaibeaconing.domain.TrackingEvent

interface VodBeaconingEvents : ContentEvent, StreamEvent {

    val eventSink: AdStreamEvent

    val beacon: TrackingEvent
}
