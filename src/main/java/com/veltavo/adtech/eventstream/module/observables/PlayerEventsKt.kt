package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.StreamRequestEvent
import com.veltavo.adtech.eventstream.models.SessionEvent
import com.veltavo.adtech.eventstream.module.EventsModule.EventsModuleOutputEvent
import com.veltavo.adtech.eventstream.module.helpers.VideoActionFactory
import io.reactivex.Observable

/**
 * Maps the events from the [playerEventMapper] to an [EventsModuleOutputEvent] type .
 *
 * @param inputEvents [LoadedData] that is emitted from the stream.
 * @param playerEventMapper [VideoActionFactory] to map the player events.
 * @return events with [Observable] of [EventsModuleOutputEvent]
 */
internal fun playerEvents(
    inputEvents: Observable<LoadedData>,
    playerEventMapper: VideoActionFactory
): Observable<EventsModuleOutputEvent> =
    inputEvents.ofType(StreamRequestEvent::class.java)
        .map { actionFor(it, playerEventMapper).toOptionalResult() }
        .ofType(OptionalResult.Some::class.java)
        .map { it.value as EventsModuleOutputEvent }

/**
 * Maps the [event] with the [playerEventMapper] to an [EventsModuleOutputEvent].
 * @param event an [StreamRequestEvent] that is mapped to an [EventsModuleOutputEvent].
 * @param playerEventMapper the [VideoActionFactory] to map video events.
 * @return the mapped [EventsModuleOutputEvent], or null when the request type has no matching action
 */
private fun actionFor(
    event: StreamRequestEvent,
    playerEventMapper: VideoActionFactory
): EventsModuleOutputEvent? = when (event) {
    is StreamRequestEvent.StreamInitiateRequest ->
        playerEventMapper.createActionFromVideoEvent(SessionEvent.SessionEventType.STREAM_INITIATE, event)
    is StreamRequestEvent.PlaybackRequest ->
        playerEventMapper.createActionFromVideoEvent(SessionEvent.SessionEventType.PLAYBACK_REQUEST, event)
    is StreamRequestEvent.ExitBeforeLoaded ->
        playerEventMapper.createActionFromVideoEvent(SessionEvent.SessionEventType.EXIT_BEFORE_START, event)
    else -> null
}
