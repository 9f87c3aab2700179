/*
 * Turns a coordinator event stream into ad UI signals. adBreakStream picks out each distinct ad
 * break, and each break opens a window over the same input. visibilityChanges closes that window
 * once the pod ends or playback moves past the break outside an ad. Inside each window,
 * mapUiEvents turns ad start, end and pause events into signals, framed by AdBreakStarted and
 * AdBreakEnded.
 */
package com.veltavo.adtech.core.modules.aduisignaling.observables

import com.veltavo.adtech.common.Optional
import com.veltavo.adtech.common.extensions.toObservable
import com.veltavo.adtech.common.extensions.pairWithLatest
import com.veltavo.adtech.common.optionalOf
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.isNotZeroDuration
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent.AdBreakEnded
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent.AdBreakStarted
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent.AdEnded
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent.AdStarted
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent.Completed
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent.Paused
import com.veltavo.adtech.core.modules.aduisignaling.helpers.toAdBreakEventData
import com.veltavo.adtech.core.modules.aduisignaling.helpers.toAdBreakInfo
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.ModuleEvent
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlayerEvent
import io.reactivex.Observable

/**
 * Emits only on each change from false to true, so the first emission marks the close. For
 * example, mapped values false, true, true give a single true at the second event.
 */
private fun Observable<LoadedData>.visibilityChanges(adBreak: AdBreak): Observable<Boolean> =
    map {
        when {
            it is AdBreakEvent.AdPodEnded -> true
            it is ModuleEvent ->
                it.playbackState !is PlaybackLocation.InAd && it.source.streamPosition > adBreak.timeOffset
            else -> false
        }
    }
        .distinctUntilChanged()
        .filter { it }

/**
 * Folds events into a paused flag and an optional break. The seed and any steps that find no break
 * hold None and are dropped below.
 */
private fun Observable<LoadedData>.adBreakStream(): Observable<AdBreak> {
    return this
        .scan(Pair(false, Optional.None)) { last: Pair<Boolean, Optional<AdBreak>>, event: LoadedData ->
            val (hasPausedWithinAdBreak) = last
            var hasPausedWithinAdBreakNext = hasPausedWithinAdBreak
            var adBreakNext: AdBreak? = null

            // While the flag is set, an in-ad module event reports its ad break again.
            when (event) {
                is PlayerEvent.AdPauseStartEvent,
                is PlayerEvent.SeekStartEvent,
                is PlayerEvent.AdStopEvent -> hasPausedWithinAdBreakNext = false
                is PlayerEvent.AdPauseEvent -> hasPausedWithinAdBreakNext = true
                else -> Unit
            }

            // A pod start whose break has zero duration is ignored here.
            val adBreakStarted =
                (event as? AdBreakEvent.AdPodStarted)?.adBreak?.takeIf { it.isNotZeroDuration }

            // In the same step, a qualifying pod start takes precedence over the in-ad fallback.
            if (adBreakStarted != null) {
                adBreakNext = adBreakStarted
            } else if (hasPausedWithinAdBreakNext) {
                val maybeAdBreakState =
                    (event as? ModuleEvent)?.playbackState as? PlaybackLocation.InAd
                val adBreakEnded = maybeAdBreakState?.adBreak
                if (adBreakEnded != null) {
                    adBreakNext = adBreakEnded
                }
            }
            // distinctUntilChanged compares against the last emitted break, so reporting the same
            // break again emits nothing unless a different break came in between.
            Pair(hasPausedWithinAdBreakNext, optionalOf(adBreakNext))
        }
        .map { it.second } // Extract the adBreakNext
        .ofType(Optional.Some::class.java)
        .map { it.value as AdBreak }
        .distinctUntilChanged()
}

/**
 * Takes a coordinator stream of events and provides the UiSignals required for the UI to remain
 * stable.
 *
 * The way this works is by splitting up the incoming stream into a series of observables.
 */
internal fun Observable<LoadedData>.buildUiSignals(): Observable<AdUiSignalingModuleOutputEvent> {
    // Shared so that the break stream, the window boundaries and the window contents all draw on
    // one upstream subscription.
    val sharedInput = this.share()

    /** Emits each distinct ad break. */
    val sharedAdBreakRx = sharedInput.adBreakStream().share()

    // Each emitted break opens a window of input events that completes when visibilityChanges for
    // that break first emits. switchMap drops the previous window's signals, including its
    // AdBreakEnded, once a newer window arrives.
    return sharedInput
        .window(sharedAdBreakRx) { adBreak -> sharedInput.visibilityChanges(adBreak) }
        .pairWithLatest(sharedAdBreakRx)
        .switchMap { (eventsWithinBreak, adBreak) ->

            // Create the wrapper adbreak payload.
            val adBreakPayload = adBreak.toAdBreakInfo()

            // AdBreakEnded is emitted only after the window completes.
            eventsWithinBreak // Map events -> signals
                .mapUiEvents()
                .startWith(AdBreakStarted(adBreakPayload))
                .concatWith(AdBreakEnded(adBreakPayload).toObservable())
        }
}

/**
 * Paused is emitted only for the first AdPauseEvent after an AdPauseStartEvent. For example,
 * AdPauseStart, AdPause, AdPause yields Completed, then Paused, and nothing for the second pause.
 */
private fun Observable<LoadedData>.mapUiEvents(): Observable<AdUiSignalingModuleOutputEvent> =
    scan(Pair(false, null)) { acc: Pair<Boolean,
        AdUiSignalingModuleOutputEvent?>,
        event: LoadedData
        ->
        val (adHasPaused) = acc

        val signal =
            when (event) {
                is AdStreamEvent.AdStartedEvent -> AdStarted(event.toAdBreakEventData())
                is AdStreamEvent.AdEndedEvent -> AdEnded(event.toAdBreakEventData())
                is PlayerEvent.AdPauseStartEvent -> Completed
                is PlayerEvent.AdPauseEvent ->
                    if (adHasPaused) {
                        Paused
                    } else {
                        null
                    }
                else -> null
            }

        // Update the paused flag.
        val adHasPausNext =
            when (event) {
                is PlayerEvent.AdPauseStartEvent -> true
                is PlayerEvent.AdPauseEvent -> false
                else -> adHasPaused
            }

        // The seed and events without a signal carry null and are removed by the filter, so the
        // non-null assertion below holds.
        Pair(adHasPausNext, signal)
    }
        .filter { (_, signal) -> signal != null }
        .map { (_, signal) -> signal!! }
