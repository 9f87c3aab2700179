/*
 * Turns a stream of loaded player, ad and chapter events into Nielsen DCR messages. Events are
 * first folded into sections (ad, content or complete). Each section opens a window of events that
 * closes at the next boundary event or section. Each window becomes either PLAYHEAD messages,
 * thinned to one per configured interval, or a single COMPLETE message. Windows are zipped in
 * order with the sections that opened them, and a trailing COMPLETE is added when the sections end
 * without one.
 */
package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.extensions.pairWithLatest
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage.EventType
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * The scan state holds whether a paused section may be reopened, the latest section and the
 * section produced by this event; the seed and any event giving no section carry a null third slot
 * and are filtered out.
 */
internal fun Observable<LoadedData>.toSections(): Observable<NielsenPlaybackState> =
    this.scan(Triple(true, null as NielsenPlaybackState?, null as NielsenPlaybackState?)) { (startSection, lastSection), event ->
        val canClose = when (event) {
            is AdStreamEvent.AdStartedEvent,
            is ChapterEvent.ChapterStarted,
            is PlayerEvent.AdPauseEvent -> false
            is PlayerEvent.AdPauseStartEvent,
            is PlayerEvent.SeekStartEvent -> true
            else -> startSection
        }
        // nextSection gets the flag from before this event, so an AdPauseEvent right after a
        // SeekStartEvent or AdPauseStartEvent can reopen a section, while one after an ad or
        // chapter start cannot.
        val newState: NielsenPlaybackState? = nextSection(event, lastSection, startSection)
        // Keeping the previous section when nothing new is produced lets duplicate checks compare
        // against the latest emitted section.
        Triple(canClose, newState ?: lastSection, newState)
    }.filter { (_, _, newState) ->
        newState != null
    }.map { (_, _, newState) ->
        newState!!
    }

private fun nextSection(
    event: LoadedData,
    lastSection: NielsenPlaybackState?,
    startSection: Boolean
): NielsenPlaybackState? = when (event) {
    is AdStreamEvent.AdStartedEvent ->
        if (lastSection !is NielsenPlaybackState.Ad || !event.isSameAd(lastSection.adState)) {
            // A new Ad is emitted unless the latest section is an ad with the same index and
            // adIndex.
            NielsenPlaybackState.Ad(event.source, event)
        } else {
            // Discard duplicate ad start event
            null
        }
    is ChapterEvent.ChapterStarted ->
        if (lastSection !is NielsenPlaybackState.Content) {
            // Repeated chapter starts while already in content produce nothing.
            NielsenPlaybackState.Content(event.source, event)
        } else {
            null
        }
    is PlayerEvent.ContentCompleteEvent -> NielsenPlaybackState.Complete(event.source)
    is PlayerEvent.AdStopEvent ->
        if ((event.location as? PlaybackLocation.InAd)?.adBreak?.type != AdBreak.AdBreakType.POSTROLL) {
            // Stopping outside an ad, or in a non-postroll ad break, completes playback.
            NielsenPlaybackState.Complete(event.source)
        } else {
            null
        }
    is PlayerEvent.AdPauseEvent ->
        if (startSection) {
            // Rebuilds the section from the pause location; locations other than chapter or ad
            // give no section.
            event.sectionFromEvent()
        } else {
            null
        }
    else -> null
}

private fun PlayerEvent.AdPauseEvent.sectionFromEvent(): NielsenPlaybackState? = when (val location = location) {
    is PlaybackLocation.InChapter -> NielsenPlaybackState.Content(source, location)
    is PlaybackLocation.InAd -> NielsenPlaybackState.Ad(source, location)
    else -> null
}

/**
 * Any of these events closes the current section's event window.
 */
private fun LoadedData.isBoundaryEvent(): Boolean = this is PlayerEvent.AdPauseStartEvent ||
    this is PlayerEvent.SeekStartEvent ||
    this is PlayerEvent.AdStopEvent ||
    this is AdStreamEvent.AdEndedEvent ||
    this is ChapterEvent.ChapterEnded ||
    this is PlayerEvent.StreamCompleteEvent

private fun AdEvent.isSameAd(other: AdEvent): Boolean = this.index == other.index &&
    this.adIndex == other.adIndex

internal fun createPayloads(
    inputEvents: Observable<LoadedData>,
    streamType: StreamType,
    timeBetweenPayloads: Duration,
    sectionPayloadsFactory: NielsenMessageFactoryProvider
): Observable<NielsenDcrMessage> {
    val events = inputEvents.share()
    val sections = events.toSections().share()
    // The first section's timestamp serves as the initial PDT for every message factory.
    val initialPdtRx = sections.map { it.timeOffset.timestamp }.take(1).share()
    // When sections finish before any Complete, the last section is used to build a COMPLETE
    // message from the latest timed event. It is emitted only if a timed event and the initial PDT
    // have already arrived.
    val finalCompleteRx = sections.takeUntil { isExit(it) }
        .lastElement()
        .filter { it.isNotExitEvent() }
        .toObservable()
        .withLatestFrom(events.ofType(TimedEvent::class.java), initialPdtRx, { _, lastStreamEvent, initialPdt ->
            val completeSection = NielsenPlaybackState.Complete(lastStreamEvent.source)
            sectionPayloadsFactory.createFactory(completeSection, initialPdt.millis).createMessage(
                completeSection.playheadMapper(streamType)(lastStreamEvent.source),
                EventType.COMPLETE
            )
        })
    // A window opens on each section and closes at sectionWindow's first signal.
    return events.window(sections) {
        sectionWindow(events, sections, it)
    }.pairWithLatest(initialPdtRx)
        .zipWith(sections, BiFunction { eventsWithPdt, nielsenPlaybackState ->
            val (eventsWindow, initialPdt) = eventsWithPdt
            val payloadFactory = sectionPayloadsFactory.createFactory(nielsenPlaybackState, initialPdt.millis)
            val playhead = nielsenPlaybackState.playheadMapper(streamType)
            val streamEvents = eventsWindow.ofType(TimedEvent::class.java)
                .map {
                    playhead(it.source)
                }
                .share()
            // Seeding with the section's own offset makes the first PLAYHEAD message mark the
            // section start.
            val startPosition = playhead(nielsenPlaybackState.timeOffset)
            // With a 10 s interval, a start at 0 and events at 4, 10, 15, 21 and 25, the scan
            // gives 0, 0, 10, 10, 21, 21. The final event 25 is then merged in, and after removing
            // repeats the messages are 0, 10, 21 and 25.
            when (nielsenPlaybackState) {
                is NielsenPlaybackState.Complete ->
                    Observable.just(
                        payloadFactory.createMessage(
                            startPosition,
                            EventType.COMPLETE
                        )
                    )
                else ->
                    streamEvents.scan(startPosition) { last, next ->
                        if (next.durationSince(last) >= timeBetweenPayloads) next else last
                    }.mergeWith(streamEvents.lastElement())
                        .distinctUntilChanged()
                        .map { position: StreamPosition ->
                            payloadFactory.createMessage(
                                position,
                                EventType.PLAYHEAD
                            )
                        }
            }
        })
        .concatMap { it }
        .mergeWith(finalCompleteRx)
}

/**
 * amb follows whichever source emits first, so the window ends at the first boundary event or the
 * next non-Complete section.
 */
private fun sectionWindow(
    events: Observable<LoadedData>,
    sections: Observable<NielsenPlaybackState>,
    nielsenPlaybackState: NielsenPlaybackState
) = events.filter { it.isBoundaryEvent() }
    .cast(Any::class.java)
    .ambWith(sections.filter { !isExit(it) })

private fun isExit(it: NielsenPlaybackState) = it is NielsenPlaybackState.Complete

/**
 * Rewindable streams report the timing's timestamp in milliseconds. Other streams report the ad's
 * stream position shifted by the ad's offset, or the content position, passed through convertTo
 * with seconds.
 */
private fun NielsenPlaybackState.playheadMapper(streamType: StreamType): (PlaybackTiming) -> StreamPosition {
    return { playbackTiming: PlaybackTiming ->
        when {
            streamType.isRewindable -> StreamPosition(playbackTiming.timestamp.millis)
            else ->
                when (this) {
                    is NielsenPlaybackState.Ad ->
                        playbackTiming.streamPosition + adState.ad.timeOffset.durationSince(StreamPosition(0L))
                    is NielsenPlaybackState.Content, is NielsenPlaybackState.Complete -> playbackTiming.contentPosition
                }.convertTo(TimeUnit.SECONDS)
        }
    }
}

private fun NielsenPlaybackState.isNotExitEvent() = this !is NielsenPlaybackState.Complete
