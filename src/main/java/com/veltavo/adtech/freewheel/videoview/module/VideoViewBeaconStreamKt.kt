/*
 * Converts player events into SendBeacon events. Progress events inside a chapter are folded
 * through a ScanState that records the last latency and the next timeline index to look for. Each
 * state becomes a beacon URL, and FreewheelBeaconFactory turns that into a beacon. Only results
 * that optionalOf wraps as Some pass on to BeaconExtractor.
 */
package com.veltavo.adtech.freewheel.videoview.module

import com.damnhandy.uri.template.UriTemplate
import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.optionalOf
import com.veltavo.adtech.core.models.ReportingIntervals
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.freewheel.videoview.domain.BeaconUrlParameters
import com.veltavo.adtech.freewheel.videoview.domain.buildBeaconUrl
import io.reactivex.Observable

/**
 * This will create a SendBeacon event for every match that is 300 seconds or greater.
 *
 * Example: if timeline is 300, 600, 900, 1200 ... then this will create an event at
 *
 * 300 - 301
 * 600 - 601
 * 900 - 901
 * 1200 - 1201 ...
 */
internal fun toSendBeaconEvents(
    inputEvents: Observable<LoadedData>,
    urlTemplate: UriTemplate,
    beaconTimeline: ReportingIntervals,
    dispatch: Boolean
): Observable<VideoViewModuleOutputEvent.SendBeacon> {

    // This is true for every event except AdPauseEvent, so the skipWhile below drops all events
    // until the first AdPauseEvent and passes everything after it.
    val contentWatched = { event: PlayerEvent ->
        event !is PlayerEvent.AdPauseEvent
    }
    val beaconEligibleLocation = { event: PlayerEvent.Progress ->
        event.playbackState is PlaybackLocation.InChapter
    }

    // Consecutive progress events with equal latency count as one, so a repeated position cannot
    // advance the scan twice.
    val sameContentWatched = { prev: PlayerEvent.Progress, next: PlayerEvent.Progress ->
        prev.source.latency == next.source.latency
    }

    return inputEvents
        .ofType(PlayerEvent::class.java)
        .skipWhile(contentWatched)
        .ofType(PlayerEvent.Progress::class.java)
        .filter(beaconEligibleLocation)
        .distinctUntilChanged(sameContentWatched)
        .scan(ScanState()) { prev, it ->
            val beaconToSend = findBeaconToSend(prev, it, beaconTimeline)

            // The new state keeps this latency as the lower bound for the next search. searchIndex
            // moves forward whenever a beacon was chosen, by either branch of findBeaconToSend.
            ScanState(
                contentWatched = it.source.latency,
                searchIndex = if (beaconToSend != null) prev.searchIndex + 1 else prev.searchIndex,
                lowerSearchBound = it.source.latency,
                progressEvent = it,
                urlParameters = BeaconUrlParameters(
                    contentWatched = beaconToSend
                )
            )
        }
        .map {
            // scan also emits its ScanState() seed first. That seed has no URL parameters, so
            // buildBeaconUrl returns null for it, as it does for any state where no beacon was
            // chosen.
            val url: CreativeRef? = buildBeaconUrl(
                params = it.urlParameters,
                urlTemplate = urlTemplate
            )

            optionalOf(FreewheelBeaconFactory.createBeacon(it.progressEvent, url, dispatch))
        }
        .ofType(OptionalResult.Some::class.java)
        .map(BeaconExtractor)
}

private fun findBeaconToSend(
    prev: ScanState,
    current: PlayerEvent.Progress,
    beaconTimeline: ReportingIntervals
) = when {
    // Crossing an interval takes precedence and always reports the timeline's last interval, not
    // the current latency.
    isBeaconIntervalReached(current, prev.progressEvent) -> beaconTimeline.timeIntervals().last()
    // Example: with timeline 5, 10, searchIndex 0, previous latency time 3 and current 6, 5 > 3, 5
    // <= 6 and 6 <= 10, so 5 is returned and the index becomes 1; at latency 7 the check 10 <= 7
    // fails and the result is null.
    isInSearchRange(prev, current, beaconTimeline) -> beaconTimeline.timeIntervals().elementAt(prev.searchIndex)
    else -> null
}

// Reached on every whole multiple of 300 seconds of content watched, once per second value
private fun isBeaconIntervalReached(current: PlayerEvent.Progress, previous: PlayerEvent.Progress?) =
    current.source.latency.seconds >= 300.0 &&
            (previous?.let {
                // With no previous progress the null never equals the current floor, so the first
                // event counts. Going from 599.9 to 600.4 gives floors 599 and 600, and 600 % 300
                // is 0, so it fires; a following 600.8 does not.
                Math.floor(it.source.latency.seconds)
            } != Math.floor(current.source.latency.seconds)) &&
            current.source.latency.seconds.toLong() % 300L == 0L

/**
 * The index bound is checked first, so the elementAt calls here and in findBeaconToSend are never
 * reached past the end of the timeline.
 */
private fun isInSearchRange(prev: ScanState, current: PlayerEvent.Progress, beaconTimeline: ReportingIntervals) =
    prev.searchIndex <= beaconTimeline.timeIntervals().size - 1 &&
    beaconTimeline.timeIntervals().elementAt(prev.searchIndex) > prev.lowerSearchBound.time &&
    beaconTimeline.timeIntervals().elementAt(prev.searchIndex) <= current.source.latency.time &&
    current.source.latency.time <= beaconTimeline.timeIntervals().last()
