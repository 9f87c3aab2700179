/*
 * The content-event form of a pause-ad event and its Beacon; PauseAdsTrackingEvent is the
 * stream-event form.
 */
package com.veltavo.adtech.pauseads.events

import com.veltavo.adtech.core.modules.events.ContentEvent
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.pauseads.domain.Beacon

interface PauseAdsEvent : ContentEvent {

    val pauseAdEvent: PauseAdEvent

    val beacon: Beacon
}
