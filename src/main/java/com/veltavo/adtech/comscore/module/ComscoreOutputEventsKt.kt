/*
 * Maps coordinator input events to Comscore player commands, one block per media, where a media is
 * content or a single ad. mediaChanges reads the input to decide where each media starts, while
 * matchesMediaChange picks the input event that ends it. buildOutputStream opens a window per
 * change, pairs it with that change, and emits the change, the mapped notifications and NotifyEnd
 * in that order. The two mappers translate buffer, seek and pause events and differ in how an
 * AdPauseEvent is judged inside an ad versus a chapter.
 */
package com.veltavo.adtech.comscore.module

import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.comscore.domain.services.ComscoreMetadataMapper
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.NotifyMediaChanged
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyBufferStart
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyBufferStop
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyPause
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyPlay
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifySeekStart
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.StartFromPosition
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.addAdDuration
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent.AdEndedEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent.AdStartedEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent.ChapterStarted
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdBufferStartEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdBufferStopEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdPauseEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdPauseStartEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.SeekStartEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.SeekStopEvent
import io.reactivex.Observable
import io.reactivex.functions.Predicate

/**
 * Only input events that fall inside an open media window reach the output; events before the
 * first media change produce nothing.
 */
internal fun buildOutputStream(
    inputEvents: Observable<LoadedData>,
    adMetadataFactory: ComscoreMetadataMapper,
    streamType: StreamType
): Observable<ComscoreOutputEvent> {
    // Input ends at the first AdStopEvent, which is still passed on. share lets mediaChanges, the
    // windows and their closing filters all read one subscription.
    return inputEvents
        .takeUntil(
            Predicate { it is PlayerEvent.AdStopEvent }
        )
        .share()
        .let { inputPlayerEvents ->
            val mediaChanges = inputPlayerEvents.mediaChanges(adMetadataFactory).share()
            // Window n opens on change n and closes at the first input event that
            // matchesMediaChange reports as ending that media. zipWith pairs window n with change
            // n again, which holds because mediaChanges is shared and both see the same sequence.
            // concatMap then plays each media's block fully before the next.
            inputPlayerEvents.window(
                mediaChanges
            ) { startedMedia ->
                inputPlayerEvents.filter { startedMedia.matchesMediaChange(it) }
            }.zipWith(mediaChanges) { eventsPerMedia, mediaChange ->
                Observable.concat(
                    // start each media that we have configured with the output stream
                    Observable.just(mediaChange),
                    selectMediaChangeEvents(eventsPerMedia, mediaChange, streamType),
                    Observable.just(PlayerNotification.NotifyEnd)
                )
            }.concatMap { it }
        }
}

/**
 * Serves both as the window's closing condition and, in mediaChanges, to clear the open media, so
 * changing it moves both.
 */
private fun NotifyMediaChanged.matchesMediaChange(event: LoadedData): Boolean =
    when (this) {
        is NotifyMediaChanged.SetContentMetadata -> event.isContentMediaEvent()
        is NotifyMediaChanged.SetAdMetadata -> event.isAdMediaChangeEnd(this)
    }

private fun LoadedData.isContentMediaEvent(): Boolean =
    this is AdBreakEvent.AdPodStarted ||
        this is PlayerEvent.StreamCompleteEvent ||
        this is PlayerEvent.AdStopEvent ||
        (this is PlayerEvent.SeekStopEvent && this.location is PlaybackLocation.InAd) ||
        (this is PlayerEvent.AdPauseEvent && this.location is PlaybackLocation.InAd)

/**
 * An AdPauseEvent in the same ad keeps the window open. Example: the window for index 2, adIndex 0
 * closes on a pause located at index 2, adIndex 1, but not on one at index 2, adIndex 0; any other
 * location keeps it open too.
 */
private fun LoadedData.isAdMediaChangeEnd(setAdMetadata: NotifyMediaChanged.SetAdMetadata): Boolean =
    when (this) {
        is AdEndedEvent,
        is PlayerEvent.AdStopEvent -> true

        is PlayerEvent.AdPauseEvent ->
            when (val location = location) {
                is PlaybackLocation.InChapter -> true
                is PlaybackLocation.InAd ->
                    !location.isSameAd(setAdMetadata)
                else -> false
            }
        else -> false
    }

/**
 * Decides which changes mediaChanges collapses: any content change matches open content, while an
 * ad change matches only the same ad.
 */
private fun NotifyMediaChanged.isSameMediaChange(other: NotifyMediaChanged): Boolean =
    when (this) {
        is NotifyMediaChanged.SetContentMetadata ->
            other is NotifyMediaChanged.SetContentMetadata
        is NotifyMediaChanged.SetAdMetadata ->
            other is NotifyMediaChanged.SetAdMetadata && this.isSameAd(other)
        else -> false
    }

/**
 * Two ads count as the same when both index and adIndex match; metadata and positions are ignored.
 */
private fun AdEvent.isSameAd(other: AdEvent): Boolean =
    index == other.index &&
        adIndex == other.adIndex

/**
 * Chooses the content or ad mapper by the media type of the window.
 */
private fun selectMediaChangeEvents(
    inputEvents: Observable<LoadedData>,
    mediaChange: NotifyMediaChanged,
    streamType: StreamType
): Observable<PlayerNotification> =
    when (mediaChange) {
        is NotifyMediaChanged.SetAdMetadata ->
            inputEvents.mapAdMediaChanges(mediaChange, streamType)
        is NotifyMediaChanged.SetContentMetadata ->
            inputEvents.mapContentMediaChanges(streamType)
    }

/**
 * ChapterStarted gives NotifyPlay, and an AdPauseEvent located in a chapter is the only event that
 * can yield StartFromPosition. Event types not listed yield nothing.
 */
private fun Observable<LoadedData>.mapContentMediaChanges(
    streamType: StreamType
): Observable<PlayerNotification> =
    concatMapIterable { inputEvent ->
        when (inputEvent) {
            is ChapterStarted ->
                listOf(NotifyPlay)
            is AdBufferStartEvent ->
                listOf(NotifyBufferStart)
            is AdBufferStopEvent ->
                listOf(NotifyBufferStop)
            is SeekStartEvent ->
                listOf(NotifySeekStart)
            is AdPauseStartEvent ->
                listOf(NotifyPause)
            is AdPauseEvent ->
                inputEvent.location.let { loc ->
                    when (loc) {
                        is PlaybackLocation.InChapter -> {
                            // Example with adRange.end 30 and streamPosition 45 on a non-SIMULCAST
                            // stream: the output is StartFromPosition(contentPosition) then
                            // NotifyPlay. At position 20 the output is only StartFromPosition, and
                            // on SIMULCAST at 45 it is only NotifyPlay. mediaChanges uses the same
                            // past-the-end test to decide whether a content change is emitted.
                            val isWithinRange =
                                inputEvent.source.streamPosition <= loc.adRange.end
                            // simulcast streams get no start position
                            (
                                if (streamType == StreamType.SIMULCAST) {
                                    emptyList()
                                } else {
                                    listOf(
                                        StartFromPosition(
                                            inputEvent.source.contentPosition
                                        )
                                    )
                                }
                                ) +
                                if (isWithinRange) {
                                    emptyList()
                                } else {
                                    listOf(NotifyPlay)
                                }
                        }
                        else ->
                            emptyList()
                    }
                }
            else ->
                emptyList()
        }
    }

/**
 * AdStartedEvent gives NotifyPlay, and an AdPauseEvent yields output only when it is located in
 * this window's own ad.
 */
private fun Observable<LoadedData>.mapAdMediaChanges(
    mediaChanged: NotifyMediaChanged.SetAdMetadata,
    streamType: StreamType
): Observable<PlayerNotification> =
    concatMapIterable { inputEvent ->
        when (inputEvent) {
            is AdStartedEvent ->
                listOf(NotifyPlay)
            is AdBufferStartEvent ->
                listOf(NotifyBufferStart)
            is AdBufferStopEvent ->
                listOf(NotifyBufferStop)
            is SeekStartEvent ->
                listOf(NotifySeekStart)
            is AdPauseStartEvent ->
                listOf(NotifyPause)
            is AdPauseEvent ->
                when (val location = inputEvent.location) {
                    is PlaybackLocation.InAd ->
                        if (location.isSameAd(mediaChanged)) {
                            (
                                if (streamType == StreamType.SIMULCAST) {
                                    // SIMULCAST emits no StartFromPosition. NotifyPlay is added
                                    // only when the adjusted position exceeds StreamPosition(0L),
                                    // the same test mediaChanges uses to open this ad.
                                    emptyList()
                                } else {
                                    // The position passed on is streamPosition adjusted by
                                    // addAdDuration with the ad, not the raw stream position.
                                    listOf(
                                        StartFromPosition(
                                            inputEvent.source.streamPosition.addAdDuration(location.ad)
                                        )
                                    )
                                }
                                ) +
                                if (
                                    inputEvent.source.streamPosition
                                        .addAdDuration(location.ad) > StreamPosition(0L)
                                ) {
                                    listOf(NotifyPlay)
                                } else {
                                    emptyList()
                                }
                        } else {
                            // A pause in a different ad produces nothing here, since
                            // isAdMediaChangeEnd closes this window on it.
                            emptyList()
                        }
                    else ->
                        emptyList()
                }
            else -> emptyList()
        }
    }

/**
 * Builds the media-change sequence that drives the windows. Events that imply no media change map
 * to null and are dropped. Changes for the media whose window is still open are also collapsed, so a run of
 * pauses inside one ad starts it only once.
 */
internal fun Observable<LoadedData>.mediaChanges(
    adMetadataFactory: ComscoreMetadataMapper
): Observable<NotifyMediaChanged> =
    Observable.defer {
    // the media whose window is still open, if any
    var openMedia: NotifyMediaChanged? = null
    // openMedia lives inside defer, so each subscription starts with none. Because
    // buildOutputStream shares this stream, a single openMedia serves both the window openings and
    // the zip. It is cleared before mapping, so an event that ends the open media and starts
    // another still passes the filter: a pause in a different ad ends the old ad and yields a new
    // SetAdMetadata.
    map { event ->
        openMedia = openMedia?.takeUnless { it.matchesMediaChange(event) }
        // Results are wrapped through toOptionalResult because an RxJava 2 map must not return
        // null; the None cases are dropped by ofType below.
        when (event) {
            is ChapterStarted ->
                NotifyMediaChanged.SetContentMetadata
            is AdPauseEvent ->
                when (val location = event.location) {
                    is PlaybackLocation.InAd ->
                        if (event.source.streamPosition.addAdDuration(location.ad) > StreamPosition(0L)) {

                            NotifyMediaChanged.SetAdMetadata(
                                adMetadata = adMetadataFactory.toComscoreMetadata(
                                    location.ad,
                                    location.adBreak
                                ),
                                adState = location
                            )
                        } else {
                            null
                        }
                    is PlaybackLocation.InChapter ->
                        if (event.source.streamPosition > location.adRange.end) {
                            // Content restarts only past adRange.end; at or before it no change is
                            // emitted.
                            NotifyMediaChanged.SetContentMetadata
                        } else {
                            null
                        }
                    else -> null
                }
            is SeekStopEvent ->
                when (event.location) {
                    is PlaybackLocation.InChapter -> NotifyMediaChanged.SetContentMetadata
                    else -> null
                }
            is AdStartedEvent ->
                NotifyMediaChanged.SetAdMetadata(
                    adMetadata = adMetadataFactory.toComscoreMetadata(
                        event.ad,
                        event.adBreak
                    ),
                    adState = event
                )
            else -> null
        }.toOptionalResult()
    }
        .ofType(OptionalResult.Some::class.java)
        .map { it.value as NotifyMediaChanged }
        // we are only interested in distinct media types while the current media is open
        .filter { change ->
            val isNewMedia = openMedia?.isSameMediaChange(change) != true
            // Example: AdStarted for index 1, adIndex 0 opens that ad, and a later pause in the
            // same ad maps to a matching change and is dropped. AdEndedEvent then clears
            // openMedia, so the next AdStarted for adIndex 1 passes.
            if (isNewMedia) openMedia = change
            isNewMedia
        }
    }
