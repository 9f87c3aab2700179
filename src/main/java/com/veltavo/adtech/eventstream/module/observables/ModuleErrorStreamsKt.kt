/*
 * Collects error events from the module's output stream, plus player errors from its input stream,
 * and turns each into an ErrorEvent through ErrorMapper. Output-side errors are filtered by type
 * and tagged with a client type and category matching their source, while player errors go through
 * a separate mapper method. The output stream is shared so that the four filters use one upstream
 * subscription, and then all five streams are merged into one.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.brightline.events.BrightLineError
import com.veltavo.adtech.innovid.events.InnovidErrorEvents as InteractiveAdError
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.eventstream.models.ClientEvent as ErrorSchema
import com.veltavo.adtech.eventstream.module.EventsModule
import com.veltavo.adtech.eventstream.module.helpers.ErrorMapper
import com.veltavo.adtech.pauseads.events.PauseAdsErrorEvent
import com.veltavo.adtech.verizon.ping.module.PingModule

import io.reactivex.Observable

/**
 * Merge all error streams in the module into a single stream
 */
internal fun mergeErrorEvents(
    moduleInputEvents: Observable<LoadedData>,
    moduleOutputEvents: Observable<Any>,
    errorEventMapper: ErrorMapper
): Observable<EventsModule.EventsModuleOutputEvent.ErrorEvent> {
    // share() multicasts one upstream subscription to the four ofType chains; it connects on the
    // first subscriber and disconnects when all of them dispose.
    val sharedOutputEvents = moduleOutputEvents.share()
    val pauseAdErrors = sharedOutputEvents.mapPauseAdErrors(errorEventMapper)
    val brightLineErrors = sharedOutputEvents.mapBrightLineErrors(errorEventMapper)
    val interactiveAdErrors = sharedOutputEvents.mapInteractiveAdErrors(errorEventMapper)
    val pingErrors = sharedOutputEvents.mapPingErrors(errorEventMapper)
    // Input events are not shared, because this chain is their only subscriber here.
    val playerErrors = moduleInputEvents.mapPlayerErrors(errorEventMapper)
    // merge emits items from all five sources in arrival order with no ordering across sources,
    // and an error from any source terminates the merged stream.
    return Observable.merge(
        listOf(
            pauseAdErrors,
            brightLineErrors,
            interactiveAdErrors,
            pingErrors,
            playerErrors,
        )
    )
}

/**
 * ofType drops every element that is not a BrightLineError, so other output events never reach the
 * mapper.
 */
private fun Observable<Any>.mapBrightLineErrors(errorEventMapper: ErrorMapper) =
    ofType(BrightLineError::class.java)
        .map {
            errorEventMapper.mapErrorEvent(
                it,
                ErrorSchema.ClientType.BRIGHT_LINE,
                ErrorSchema.ClientCategory.BRIGHT_LINE
            )
        }

private fun Observable<Any>.mapInteractiveAdErrors(errorEventMapper: ErrorMapper) =
    ofType(InteractiveAdError::class.java)
        .map {
            errorEventMapper.mapErrorEvent(
                it,
                ErrorSchema.ClientType.INTERACTIVE_AD,
                ErrorSchema.ClientCategory.INTERACTIVE_AD
            )
        }

private fun Observable<Any>.mapPauseAdErrors(errorEventMapper: ErrorMapper) =
    ofType(PauseAdsErrorEvent::class.java)
        .map {
            errorEventMapper.mapErrorEvent(
                it,
                ErrorSchema.ClientType.PAUSE_AD,
                ErrorSchema.ClientCategory.PAUSE_AD
            )
        }

private fun Observable<Any>.mapPingErrors(errorEventMapper: ErrorMapper) =
    ofType(PingModule.PingModuleOutputEvent.PingErrorResponse::class.java)
        .map {
            errorEventMapper.mapErrorEvent(
                it,
                ErrorSchema.ClientType.PING,
                ErrorSchema.ClientCategory.PING
            )
        }

/**
 * Unlike the four output-side chains, no client type or category is passed here.
 */
private fun Observable<LoadedData>.mapPlayerErrors(errorEventMapper: ErrorMapper) =
    ofType(PlayerEvent.PlayerErroredEvent::class.java)
        .map { errorEventMapper.mapPlayerErrorEvent(it) }
