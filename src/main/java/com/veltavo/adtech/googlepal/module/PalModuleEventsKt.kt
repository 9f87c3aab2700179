/*
 * Derives PAL output events from the coordinator's player and ad events. The type checks below
 * each select one kind of source event, and mergeOutputEvents turns every selection into a single
 * output event.
 */
package com.veltavo.adtech.googlepal.module

import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.googlepal.module.GooglePalModule.ModuleOutputEvent
import io.reactivex.Observable

/**
 * Ready and finished events are emitted at most once each, while requested events repeat. For
 * example, AdClick, AdStop, AdClick, StreamComplete yields Requested, Finished, Requested.
 */
internal fun mergeOutputEvents(events: Observable<LoadedData>): Observable<ModuleOutputEvent> = Observable.merge(
    events.filter(LoadedData::isStreamInitEvent).take(1).map(LoadedData::toReadyEvent),
    events.filter(LoadedData::isAdSessionEvent).map(LoadedData::toRequestedEvent),
    events.filter(LoadedData::isPlaybackStateEvent).take(1).map(LoadedData::toFinishedEvent)
)

internal fun LoadedData.isStreamInitEvent(): Boolean = this is PlayerEvent.AdPauseEvent

internal fun LoadedData.toReadyEvent(): ModuleOutputEvent = ModuleOutputEvent.ReadyEvent

internal fun LoadedData.isAdSessionEvent(): Boolean = this is AdStreamEvent.AdClickEvent

internal fun LoadedData.toRequestedEvent(): ModuleOutputEvent = ModuleOutputEvent.RequestedEvent

/**
 * Either of these two event types counts as the end of playback. Only the first one to arrive is
 * used.
 */
internal fun LoadedData.isPlaybackStateEvent(): Boolean = this is PlayerEvent.StreamCompleteEvent
            || this is PlayerEvent.AdStopEvent

internal fun LoadedData.toFinishedEvent(): ModuleOutputEvent = ModuleOutputEvent.FinishedEvent
