/*
 * Maps a decoded timed metadata message into the AdSparx domain message; the caller supplies the
 * event start already parsed.
 */
package com.veltavo.adtech.adsparx.adapter.vendormodels

import com.veltavo.adtech.adsparx.domain.AdSparxMessage
import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime

internal class MetadataToDomainMapper {
    /**
     * As a member extension, this can be called only inside a scope such as
     * with(MetadataToDomainMapper()). Each when is an expression, so adding a vendor value without
     * a branch stops compilation. Durations are widened to Double; for example, a breakDuration of
     * 30 becomes Duration(30.0).
     */
    fun DeserializedTimedMetadataMsgData.toDomain(eventStart: ProgramDateTime) =
        AdSparxMessage.MessageData(
            breakId = breakId,
            eventStart = eventStart,
            breakEventType = when (breakEvent) {
                DeserializedTimedMetadataMsgData.BreakEvent.START -> AdSparxMessage.MessageData.BreakEventType.START
                DeserializedTimedMetadataMsgData.BreakEvent.PROGRESS -> AdSparxMessage.MessageData.BreakEventType.PROGRESS
                DeserializedTimedMetadataMsgData.BreakEvent.END -> AdSparxMessage.MessageData.BreakEventType.END
            },
            breakDuration = Duration(breakDuration.toDouble()),
            dataUrl = CreativeRef(dataUrl),
            adEvents = adEvents.map { dae ->
                AdSparxMessage.MessageData.AdEvent(
                    type = when (dae.event) {
                        // Vendor ad events map by name onto the domain START and END types. Index
                        // passes through unchanged, and the vendor order of events is kept.
                        DeserializedTimedMetadataMsgData.AdEvent.Event.START -> AdSparxMessage.MessageData.AdEvent.AdEventType.START
                        DeserializedTimedMetadataMsgData.AdEvent.Event.END -> AdSparxMessage.MessageData.AdEvent.AdEventType.END
                    },
                    index = dae.index,
                    duration = Duration(dae.duration.toDouble())
                )
            }
        )
}
