/*
 * Turns a stream of player, ad and chapter events into module output events through three separate
 * pipelines. mapPlaybackEvents maps each input to at most one event and tracks ad pause state.
 * mapChapterEvents tracks the current chapter so it can emit skip events after seeks.
 * withProgressHeartbeats emits throttled progress events inside windows that open on start events
 * and close on pause or end events. Nullable results pass through toOptionalResult, an
 * ofType(Optional.Some) filter and an unwrapper object, so inputs that map to nothing are dropped.
 * Each mapping call keeps its state in a local captured by its operator lambda, and every
 * subscription to the returned stream shares that local.
 */
@file:JvmName("PlaybackEventStreams")

package com.veltavo.adtech.permutive.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.Optional
import com.veltavo.adtech.common.extensions.pairWithLatest
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.AdCueEvent as ApplicableEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.permutive.mapper.mapAdBreakEvent
import com.veltavo.adtech.permutive.mapper.mapAdEvent
import com.veltavo.adtech.permutive.mapper.mapAdStateEvent
import com.veltavo.adtech.permutive.mapper.mapChapterEvent
import com.veltavo.adtech.permutive.mapper.mapPlaybackEvent
import com.veltavo.adtech.permutive.mapper.mapSimpleEvent
import com.veltavo.adtech.permutive.module.PermutiveModuleOutputEvent as ModuleOutputEvent
import com.veltavo.adtech.permutive.models.PermutiveEventName.*
import io.reactivex.Observable
import io.reactivex.functions.Function

// Permutive event streams

private fun isPauseOrEndEvent(it: LoadedData) =
    it is PlayerEvent.AdPauseStartEvent
            || it is PlayerEvent.SeekStartEvent
            || it is PlayerEvent.AdStopEvent
            || it is AdStreamEvent.AdEndedEvent
            || it is ChapterEvent.ChapterEnded
            || it is PlayerEvent.StreamCompleteEvent

/**
 * Events that open a heartbeat window in withProgressHeartbeats; the pause or end events from
 * isPauseOrEndEvent close it.
 */
private fun isPlaybackStartEvent(it: LoadedData) = it is PlayerEvent.AdPauseEvent
        || it is ChapterEvent.ChapterStarted
        || it is AdStreamEvent.AdStartedEvent

private fun isStartEvent(it: LoadedData) = isPlaybackStartEvent(it)
/**
 * Only AdStopEvent ends the whole heartbeat stream; takeUntil still passes this event on before
 * completing.
 */
private fun isStopEvent(it: LoadedData) = it is PlayerEvent.AdStopEvent
private fun isProgressEvent(it: LoadedData) = it is PlayerEvent.Progress
private fun isBoundaryEvent(it: LoadedData) = isPauseOrEndEvent(it)

/**
 * Heartbeat spacing is measured on the source's stream position, in milliseconds.
 */
private fun streamPositionOf(it: TimedEvent) = it.source.streamPosition.toMilliseconds()

/**
 * Moves the playhead only once a position is at least one step past the last accepted one. With a
 * 5000 ms step and last at 0, 4000 keeps 0 and 5200 returns 5200. A backward seek gives a negative
 * gap, so the old playhead is kept until playback passes it by a full step.
 */
private fun advancePlayhead(progressHeartbeatStep: Duration, last: Long, next: Long) =
    if (next - last >= progressHeartbeatStep.milliseconds) next else last

/**
 * Closing selector for each window: the window ends at the first boundary event that source emits
 * after the window opens.
 */
private fun filterBoundaryEvents(source: Observable<LoadedData>, opening: LoadedData) = source.filter { isBoundaryEvent(it) }

/**
 * Turns one window into heartbeats. Seeded with 0, scan emits 0 first and then the accepted
 * playhead for each timed event: positions 1000, 5200, 6000, 10300 at a 5000 ms step give 0, 0,
 * 5200, 5200, 10300. pairWithLatest pairs each playhead with an item from progress, and
 * distinctUntilChanged on the playhead lets through one pair per accepted advance, which
 * toProgressResult turns into a heartbeat.
 */
private fun buildProgressStream(inputEvents: Observable<LoadedData>, progress: Observable<LoadedData>, progressHeartbeatStep: Duration, it: Observable<LoadedData>) =
    it.ofType(TimedEvent::class.java)
        .map { streamPositionOf(it) }
        .share()
        .scan(0L) { last, next -> advancePlayhead(progressHeartbeatStep, last, next) }
        .let { playhead ->
            playhead.pairWithLatest(progress).distinctUntilChanged { it.first }.map { it.toProgressResult() }
        }.ofType(Optional.Some::class.java).map(ProgressValueUnwrapper)

fun mapChapterEvents(inputEvents: Observable<LoadedData>): Observable<ModuleOutputEvent> {
    // Last started chapter, or null outside one; it persists across emissions and is shared by all
    // subscriptions of the returned stream.
    var chapterState: ApplicableEvent? = null
    // concatMap keeps output order, so SEEK_STOP always comes before its CHAPTER_SKIP.
    return inputEvents.concatMap {
        when (it) {
            is ChapterEvent.ChapterStarted -> {
                chapterState = it
                Observable.just(mapPlaybackEvent(CHAPTER_START, it))
            }
            is ChapterEvent.ChapterEnded -> {
                chapterState = null
                Observable.just(mapPlaybackEvent(CHAPTER_END, it))
            }
            is PlayerEvent.SeekStartEvent -> Observable.just(mapSimpleEvent(SEEK_START, it))
            is PlayerEvent.SeekStopEvent -> {
                val seek = mapSimpleEvent(SEEK_STOP, it)
                // A seek that lands outside any chapter while one was active counts as a skip; the
                // skip event carries the chapter being left.
                if (chapterState != null && it.location !is PlaybackLocation.InChapter) {
                    val skip = if (chapterState != null) {
                        Observable.just(
                            seek,
                            mapChapterEvent(CHAPTER_SKIP, it, chapterState as ApplicableEvent)
                        )
                    } else null
                    // In this branch location is never InChapter, so the chapter state is cleared.
                    chapterState = if (it.location is PlaybackLocation.InChapter) it.location as ApplicableEvent else null
                    skip
                } else if (chapterState != null && (it.location as PlaybackLocation.InChapter).podIndex != (chapterState as ApplicableEvent).podIndex) {
                    val skip = if (chapterState != null) {
                        Observable.just(
                            seek,
                            mapChapterEvent(CHAPTER_SKIP, it, chapterState as ApplicableEvent)
                        )
                    } else null
                    // The chapter location the seek landed in becomes the new state, so a later
                    // seek away from it is reported as well.
                    chapterState = if (it.location is PlaybackLocation.InChapter) it.location as ApplicableEvent else null
                    skip
                } else Observable.just(seek)
            }
            else -> Observable.empty<ModuleOutputEvent>()
        }
    }
}

fun mapPlaybackEvents(inputEvents: Observable<LoadedData>): Observable<out ModuleOutputEvent> {
    // Set by an in-ad pause and cleared by the next in-ad resume, so AD_RESUME follows only an
    // AD_PAUSE; an in-ad resume with no pause before it maps to null and is dropped.
    var isPaused = false
    // Each input maps to one nullable event; the toOptionalResult, ofType and unwrapper steps
    // below keep only the Some results.
    return inputEvents.map {
        when (it) {
            is PlayerEvent.AdPauseEvent -> {
                // Ad locations go through the pause flag; any other location maps to PLAYING and
                // leaves the flag unchanged.
                when (it.location) {
                    is PlaybackLocation.InAd -> {
                        if (isPaused) {
                            mapAdStateEvent(AD_RESUME, it, it.location as AdEvent).also { isPaused = false }
                        } else null
                    }
                    else -> mapSimpleEvent(PLAYING, it)
                }
            }
            is PlayerEvent.AdPauseStartEvent -> {
                when (it.location) {
                    is PlaybackLocation.InAd -> {
                        mapAdStateEvent(AD_PAUSE, it, it.location as AdEvent).also { isPaused = true }
                    }
                    else -> mapSimpleEvent(PAUSE, it)
                }
            }
            is PlayerEvent.ContentStartedEvent -> mapSimpleEvent(CONTENT_START, it)
            is PlayerEvent.ContentCompleteEvent -> mapSimpleEvent(CONTENT_END, it)
            is PlayerEvent.AdStopEvent -> mapSimpleEvent(STOP, it)
            is PlayerEvent.StreamInitiateEvent -> mapSimpleEvent(STREAM_START, it)
            is PlayerEvent.StreamCompleteEvent -> mapSimpleEvent(STREAM_COMPLETE, it)
            is AdBreakEvent.AdPodStarted -> mapAdBreakEvent(AD_BREAK_START, it)
            is AdBreakEvent.AdPodEnded -> mapAdBreakEvent(AD_BREAK_END, it)
            is AdStreamEvent.AdStartedEvent -> mapAdEvent(AD_START, it)
            is AdStreamEvent.AdFirstQuartileEvent -> mapAdEvent(AD_FIRST_QUARTILE, it)
            is AdStreamEvent.AdMidpointEvent -> mapAdEvent(AD_MIDPOINT, it)
            is AdStreamEvent.AdThirdQuartileEvent -> mapAdEvent(AD_THIRD_QUARTILE, it)
            is AdStreamEvent.AdEndedEvent -> mapAdEvent(AD_END, it)
            is AdStreamEvent.AdClickEvent -> mapAdEvent(AD_CLICK, it)
            else -> null
        }.toOptionalResult()
    }.ofType(Optional.Some::class.java)
        .map(PlaybackValueUnwrapper)
}

fun withProgressHeartbeats(inputEvents: Observable<LoadedData>, progressHeartbeatStep: Duration): Observable<out ModuleOutputEvent> {
    // Start events that open windows; share lets all subscribers use a single upstream
    // subscription.
    val playingStopEventsOnly = inputEvents
        .filter(::isStartEvent)
        .share()

    // Source cut off after the first AdStopEvent, which is still emitted; window contents come
    // from here, so heartbeats stop at that point.
    val withStops = inputEvents
        .takeUntil(::isStopEvent)
        .share()

    // Progress items that get paired with playheads in each window.
    val onlyProgressEvents = inputEvents.filter(::isProgressEvent)

    // Each start event opens a window over withStops that closes at the next boundary event, and
    // concatMap subscribes to each window's heartbeat stream in turn.
    return withStops
        .window(playingStopEventsOnly, Function { opening -> filterBoundaryEvents(withStops, opening) })
        .map { buildProgressStream(inputEvents, onlyProgressEvents, progressHeartbeatStep, it) }
        .concatMap { it }
}

/**
 * Only Progress items become events: AD_PROGRESS with the ad location inside an ad, PROGRESS
 * elsewhere. Any other item yields null, which goes through toOptionalResult; the
 * ofType(Optional.Some) filter downstream keeps only Some.
 */
private fun Pair<Long, LoadedData>.toProgressResult(): Optional<ModuleOutputEvent.PermutiveEvent?> {
    val it = this.second
    val permutiveEvent: ModuleOutputEvent.PermutiveEvent? = when (it) {
        is PlayerEvent.Progress -> {
            when (it.location) {
                is PlaybackLocation.InAd -> mapAdStateEvent(
                    AD_PROGRESS,
                    it,
                    it.location as AdEvent
                )
                else -> mapSimpleEvent(PROGRESS, it)
            }
        }
        else -> null
    }
    return permutiveEvent.toOptionalResult()
}
