package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.eventstream.models.AdBeaconEvent.BeaconType
import com.veltavo.adtech.eventstream.models.AdTrackingEvent.TrackingType
import com.veltavo.adtech.eventstream.models.DeliveryEvent
import com.veltavo.adtech.eventstream.module.EventsModule.EventsModuleOutputEvent as EventsModuleEvent
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon
import com.veltavo.adtech.pauseads.domain.Beacon
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent
import com.veltavo.adtech.ssaibeaconing.domain.TrackingEvent

/**
 * Turns beacon firings from SSAI, pause-ad and video-view sources into EventsModuleEvent records.
 * Each record carries a StreamContext built from the source event's session and stream time.
 */
internal class EventMapper {
    fun mapAdEvent(
        beacon: TrackingEvent,
        adEvent: AdStreamEvent,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.AdTrackingBeaconEvent {
        // Creative, campaign and related IDs come from optional ad metadata. They are null
        // whenever the ad has no metadata.
        val streamContext = StreamContext(adEvent, adEvent.streamTime)
        val trackingType = mapSsaiAdType(beacon)

        return EventsModuleEvent.AdTrackingBeaconEvent(
            streamContext = streamContext,
            deliveryStatus = action,
            adCreativeId = adEvent.ad.metadata?.creativeId,
            campaignId = adEvent.ad.metadata?.campaignId,
            adId2 = adEvent.ad.metadata?.adId2,
            adId = adEvent.ad.creativeId,
            adDuration = adEvent.ad.duration,
            creativeFormat = adEvent.ad.creative,
            adBreakType = adEvent.adBreak.position,
            trackingType = trackingType, event = beacon
        )
    }

    fun mapAdBreakEvent(
        beacon: BeaconEvent,
        adBreakEvent: AdBreakEvent,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.AdBreakBeaconEvent {
        return EventsModuleEvent.AdBreakBeaconEvent(
            streamContext = StreamContext(adBreakEvent, adBreakEvent.streamTime),
            deliveryStatus = action,
            event = beacon,
            adBeaconEventType = mapAdBreakBeaconType(beacon),
            adBreakDuration = adBreakEvent.adBreak.duration,
            adBreakType = adBreakEvent.adBreak.position
        )
    }

    fun mapPauseAdEvent(
        beacon: Beacon,
        pauseAdEvent: PauseAdEvent,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.AdTrackingBeaconEvent {
        val streamContext = StreamContext(pauseAdEvent, pauseAdEvent.streamTime)
        val trackingType = mapPauseAdType(beacon)

        // A pause ad has no playback duration and no ad break. Its duration is therefore fixed at
        // zero and its break type at the literal "pause".
        return EventsModuleEvent.AdTrackingBeaconEvent(
            streamContext = streamContext,
            deliveryStatus = action,
            adCreativeId = pauseAdEvent.ad.metadata?.creativeId,
            campaignId = pauseAdEvent.ad.metadata?.campaignId,
            adId2 = pauseAdEvent.ad.metadata?.adId2,
            adId = pauseAdEvent.ad.creativeId,
            adDuration = Duration(0),
            creativeFormat = pauseAdEvent.ad.creative,
            adBreakType = "pause",
            trackingType = trackingType, event = beacon
        )
    }

    fun mapFreewheelEvent(
        beacon: VideoViewBeacon,
        event: PlayerEvent.FreewheelEvent,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.VideoViewBeaconEvent {
        return EventsModuleEvent.VideoViewBeaconEvent(
            streamContext = StreamContext(event, event.streamTime),
            deliveryStatus = action,
            event = beacon
        )
    }

    /**
     * This when is used as an expression with no else branch, so every BeaconEvent subtype must be
     * listed. A new subtype will not compile until it is mapped here.
     */
    fun mapAdBreakBeaconType(it: BeaconEvent)  = when(it) {
        is BeaconEvent.Impression -> BeaconType.IMPRESSION
        is BeaconEvent.Complete -> BeaconType.COMPLETE
    }

    /**
     * Pause-ad beacons have only impression and complete. No quartile or click tracking types ever
     * come from this path.
     */
    fun mapPauseAdType(it: Beacon)  = when(it) {
        is Beacon.Impression -> TrackingType.IMPRESSION
        is Beacon.Complete -> TrackingType.COMPELTE
    }

    /**
     * Each SSAI tracking subtype maps to exactly one tracking type. A new subtype must be added
     * here for this expression to compile.
     */
    fun mapSsaiAdType(it: TrackingEvent)  = when(it) {
        is TrackingEvent.Impression -> TrackingType.IMPRESSION
        is TrackingEvent.FirstQuartile -> TrackingType.FIRST_QUARTILE
        is TrackingEvent.Midpoint -> TrackingType.MIDPOINT
        is TrackingEvent.ThirdQuartile -> TrackingType.THIRD_QUARTILE
        is TrackingEvent.Complete -> TrackingType.COMPELTE
        is TrackingEvent.ClickThrough -> TrackingType.CLICK_THROUGH
        is TrackingEvent.ClickTracking -> TrackingType.CLICK_TRACKING
    }
}
