/*
 * A content event that carries a live ad break event alongside a beacon event.
 */
package com.veltavo.adtech.ssaibeaconing.events

import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.ContentEvent
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent

interface LiveBeaconingEvents : ContentEvent {

    val coreEventSink: AdBreakEvent

    val beacon: BeaconEvent

}
