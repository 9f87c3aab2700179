/*
 * Converts beacon firings from SSAI tracking, ad breaks, pause ads and video view progress into
 * events module outputs tagged with the given delivery status. Each mapper builds a StreamContext
 * from the triggering event and its source timing. The map...Type helpers translate each beacon
 * subtype into the tracking or beacon type that the output records.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.eventstream.models.AdBeaconEvent.BeaconType2 as BeaconType
import com.veltavo.adtech.eventstream.models.AdTrackingEvent.TrackingType
import com.veltavo.adtech.eventstream.models.DeliveryEvent
import com.veltavo.adtech.eventstream.module.EventsModule.EventsModuleOutputEvent as EventsModuleEvent
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon
import com.veltavo.adtech.pauseads.domain.Beacon
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent
import com.veltavo.adtech.ssaibeaconing.domain.TrackingEvent

internal class EventMapper {
    fun mapAdEvent(
        beacon: TrackingEvent,
        adEvent: AdStreamEvent,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.AdBreakBeaconEvent {
        val streamContext = StreamContext(adEvent, adEvent.source)
        // Ad identity is split between the ad and its optional metadata, and the metadata fields
        // are null when metadata is absent.
        val trackingType = mapSsaiAdType(beacon)

        return EventsModuleEvent.AdBreakBeaconEvent(
            streamContext,
            action,
            adEvent.ad.metadata?.creativeId,
            adEvent.ad.metadata?.campaignId,
            adEvent.ad.metadata?.adId,
            adEvent.ad.creativeId,
            adEvent.ad.duration,
            adEvent.ad.creative,
            adEvent.adBreak.position,
            beacon = beacon, beaconType = trackingType
        )
    }

    fun mapAdBreakEvent(
        beacon: BeaconEvent,
        adBreakEvent: AdBreakEvent,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.AdBeaconEvent {
        // This is a break-level beacon, so only the break's duration and position are recorded,
        // with no per-ad identity.
        return EventsModuleEvent.AdBeaconEvent(
            StreamContext(adBreakEvent, adBreakEvent.source),
            action,
            beacon,
            mapAdBreakBeaconType(beacon),
            adBreakEvent.adBreak.duration,
            adBreakEvent.adBreak.position
        )
    }

    fun mapPauseAdEvent(
        beacon: Beacon,
        pauseAdEvent: PauseAdEvent,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.AdBreakBeaconEvent {
        val streamContext = StreamContext(pauseAdEvent, pauseAdEvent.source)
        val trackingType = mapPauseAdType(beacon)

        // A pause ad has no break, so duration is fixed at zero and the literal "pause" fills the
        // position slot.
        return EventsModuleEvent.AdBreakBeaconEvent(
            streamContext,
            action,
            pauseAdEvent.ad.metadata?.creativeId,
            pauseAdEvent.ad.metadata?.campaignId,
            pauseAdEvent.ad.metadata?.adId,
            pauseAdEvent.ad.creativeId,
            Duration(0),
            pauseAdEvent.ad.creative,
            "pause",
            beacon = beacon, beaconType = trackingType
        )
    }

    fun mapFreewheelEvent(
        beacon: VideoViewBeacon,
        event: PlayerEvent.Progress,
        action: DeliveryEvent.DeliveryStatus
    ): EventsModuleEvent.BeaconEvent {
        // Only the context, the status and the beacon are passed on; the progress event
        // contributes nothing else.
        return EventsModuleEvent.BeaconEvent(
            StreamContext(event, event.source),
            action,
            beacon
        )
    }

    /**
     * These when expressions have no else branch, so a new beacon subtype stops them compiling
     * until it is mapped. Break beacons map to BeaconType, and the others map to TrackingType.
     */
    fun mapAdBreakBeaconType(it: BeaconEvent)  = when(it) {
        is BeaconEvent.Impression -> BeaconType.IMPRESSION
        is BeaconEvent.Complete -> BeaconType.COMPLETE
    }

    /**
     * Pause ad beacons come only as impression or complete.
     */
    fun mapPauseAdType(it: Beacon)  = when(it) {
        is Beacon.Impression -> TrackingType.IMPRESSION
        is Beacon.Complete -> TrackingType.COMPELTE
    }

    /**
     * SSAI tracking also covers quartiles and clicks, each mapped one to one, e.g. Midpoint to
     * MIDPOINT.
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
