/*
 * Adds ad-break timeline entries to brain states after an empty ad break is reported. Ad-skip
 * events and brain states are merged into one scan. A reported event is held in the scan's pair
 * until a brain state whose playhead event is Play arrives. That state gets the matching entries,
 * and the held event is cleared.
 */
package com.veltavo.adtech.core.coordinator.observables

import com.veltavo.adtech.adskip.AdSkipEvent
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.coordinator.helpers.BrainState
import com.veltavo.adtech.core.coordinator.helpers.CoordinatorDefaults
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import io.reactivex.Observable

/**
 * Seed for the scan: no held event and the default state. The seed itself is dropped by skip(1).
 */
private val initialState: Pair<AdSkipEvent.EmptyAdBreakCouldHavePlayed?, BrainState> = null to CoordinatorDefaults.defaultState

// Prepends the timeline entries of the reported ad break to the brain state's timeline entries.
private fun withAdSkipMarkers(adBreakEvent: AdSkipEvent.EmptyAdBreakCouldHavePlayed, brainState: BrainState): BrainState {
    return brainState.copy(
        timelineEntries =
            brainState.timelineState.cues
                .filter { it is TimelineEntry.AdBreakEntry && it.adBreakIndex == adBreakEvent.adBreakIndex }
                .plus(brainState.timelineEntries),
    )
}

/**
 * Creates the ad skip state stream from module output events and brain state.
 */
internal fun createAdSkipStream(
    brainStateObservable: Observable<BrainState>,
    moduleOutputEvents: Observable<Any>,
): Observable<BrainState> {
    // When an ad-skip event arrives, the pair keeps the same brain state object, so
    // distinctUntilChanged drops that repeat and only brain state changes reach subscribers.
    return Observable.merge(
        moduleOutputEvents.ofType(AdSkipEvent.EmptyAdBreakCouldHavePlayed::class.java),
        brainStateObservable,
    )
        .scan(initialState) { pair, event -> reduceAdSkipState(pair, event) }
        .skip(1)
        .map { extractBrainState(it) }
        .distinctUntilChanged()
}

private fun reduceAdSkipState(
    pair: Pair<AdSkipEvent.EmptyAdBreakCouldHavePlayed?, BrainState>,
    event: Any,
): Pair<AdSkipEvent.EmptyAdBreakCouldHavePlayed?, BrainState> {
    val (adBreakCouldHavePlayedEvent, existingBrainState) = pair
    return when (event) {
        is AdSkipEvent.EmptyAdBreakCouldHavePlayed -> {
            // A newer event replaces one still held, so only the most recent ad break gets marked.
            event to existingBrainState
        }

        is BrainState -> {
            var updatedBrainState: BrainState = event
            // Example: an event for break 2, then a Pause state, then a Play state. The Pause
            // state passes through unchanged with the event still held; the Play state gets break
            // 2's entries and the held event is cleared.
            if (updatedBrainState.playheadEvent is PlaybackEvent.Play) {
                if (adBreakCouldHavePlayedEvent != null) {
                    updatedBrainState = withAdSkipMarkers(adBreakCouldHavePlayedEvent, updatedBrainState) ?: updatedBrainState
                }
                null to updatedBrainState
            } else {
                adBreakCouldHavePlayedEvent to event
            }
        }

        else -> {
            adBreakCouldHavePlayedEvent to existingBrainState
        }
    }
}

private fun extractBrainState(pair: Pair<AdSkipEvent.EmptyAdBreakCouldHavePlayed?, BrainState>): BrainState {
    val (_, brainState) = pair
    return brainState
}
