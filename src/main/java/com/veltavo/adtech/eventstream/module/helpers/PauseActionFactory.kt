/*
 * Builds an EventsModule ad output event for a pause ad from a PauseAdEvent. It copies identifiers
 * from the ad and from its optional metadata, and fills the position and type fields with fixed
 * values.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.eventstream.models.AdEvent
import com.veltavo.adtech.eventstream.module.EventsModule

class PauseActionFactory {
    fun createPauseAction(
        event: PauseAdEvent,
        action: AdEvent.AdEventType,
        duration: Duration
    ): EventsModule.EventsModuleOutputEvent.AdEvent {
        // The context pairs the event with the event's own source.
        val context = StreamContext(event, event.source)
        val creativeId = event.ad.creativeId
        // Each metadata-derived value is null when the ad has no metadata.
        val creativeName = event.ad.metadata?.creativeId
        val thirdPartyCreativeId = event.ad.creative
        val adId = event.ad.adId
        val creativeVersionId = event.ad.metadata?.adId
        val bundleId = event.ad.metadata?.creativeName
        val adStitchId = event.ad.metadata?.campaignId
        val adPosition = 0
        val unknownPosition = -1
        val adTypeName = "pause"
        // Arguments are positional: bundleId is passed before creativeName, which differs from the
        // order the locals are declared in.
        return EventsModule.EventsModuleOutputEvent.AdEvent(
            context,
            action,
            true,
            creativeId,
            bundleId,
            creativeName,
            thirdPartyCreativeId,
            adId,
            creativeVersionId,
            adStitchId,
            duration,
            adPosition,
            unknownPosition,
            adTypeName
        )
    }
}
