/*
 * The stream-event form of a pause-ad event and its Beacon; PauseAdsEvent carries the same data as
 * a ContentEvent.
 */
package com.veltavo.adtech.pauseads.events

import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.core.modules.events.StreamEvent
import com.veltavo.adtech.pauseads.domain.Beacon

interface PauseAdsTrackingEvent : StreamEvent {

    val pauseAdEvent: PauseAdEvent

    val beacon: Beacon
}
