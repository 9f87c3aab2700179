/*
 * Rebuilds the playback timeline from a ping reply by folding each ad break, in order, onto the
 * timeline carried by the ping event. For each break, accumulated events from the break's start
 * onward are cut. Then come a content-break COMPLETE (skipped when the break nearly touches the
 * previous ad break), an ad-break START, five events per ad, an ad-break COMPLETE, and a
 * content-break START at the break's end. Where events share an instant, their adjusted times are
 * shifted by a millisecond or two so they keep a strict order.
 */
package com.veltavo.adtech.core.adapters.ping

import adtech.extensions.contentPositionAt
import com.veltavo.adtech.core.adapters.mappers.AdBreakMapper
import com.veltavo.adtech.core.adapters.timeline.TimelineImpl
import com.veltavo.adtech.core.common.Duration
import com.veltavo.adtech.core.common.Timestamp
import com.veltavo.adtech.core.models.Ad
import com.veltavo.adtech.core.models.AdBreak
import com.veltavo.adtech.core.models.TimeRange
import com.veltavo.adtech.core.models.Timeline
import com.veltavo.adtech.core.models.TimelineEvent.AdBreakEvent
import com.veltavo.adtech.core.models.TimelineEvent.AdEvent
import com.veltavo.adtech.core.models.TimelineEvent.BreakEvent
import com.veltavo.adtech.core.repositories.ping.PingResult
import com.veltavo.adtech.core.repositories.ping.PlaybackEvent
import io.reactivex.functions.Function
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * A new instance is built for each pingTimeline call; the event's timeline is the seed that the
 * reply's breaks are folded onto.
 */
internal class TimelineMapper(private val event: PlaybackEvent.Event.Ping) :
    Function<DeserializedPingResponse, PingResult> {
    override fun apply(o: DeserializedPingResponse): PingResult {
        // The receiver is the ping reply. When breaks is empty, fold has nothing to apply, so the
        // seed comes back unchanged.
        fun DeserializedPingResponse.process(previousTimeline: Timeline): Timeline =
            if (ads == null) {
                // A missing ads object is only logged, so the result still carries the seed's
                // events and breaks alongside the reply's next_time.
                Timber.d("Error: Ping response ads is null")
                previousTimeline
            } else {
                // A bound reference evaluates its receiver once, so a single AdBreakMapper serves
                // the whole list.
                val adBreaks = ads.breaks.map(AdBreakMapper()::map)
                adBreaks
                    .fold(previousTimeline) { previousTimelineInner, currentBreak ->
                        val breaks = previousTimelineInner.adBreaks() + currentBreak
                        val startTime = currentBreak.start
                        // Touching means the gap from the previous break's end to this start is
                        // under one second, including negative gaps from overlap. For example, a
                        // break from 10 s to 40 s followed by one at 40.5 s gives 500 ms, so no
                        // content COMPLETE is emitted. With no earlier break, the value is false.
                        val isTouching = previousTimelineInner.adBreaks().lastOrNull()?.run {
                            startTime.minus(this.start.plus(this.duration)) < Duration(1000L, TimeUnit.MILLISECONDS)
                        } ?: false
                        // Computed against the breaks before this one, excluding it, and shared by
                        // every event this step creates.
                        val contentPosition = startTime.contentPositionAt(previousTimelineInner.adBreaks())
                        // The index is read from the accumulator, so each break in one response
                        // continues from the content break index left by the break before it.
                        val breakIndex = previousTimelineInner.events().filterIsInstance<BreakEvent>().lastOrNull()?.index
                            ?: 0
                        // takeWhile stops at the first event not strictly before startTime and
                        // drops it and everything after it, so the kept prefix relies on time
                        // order; an event exactly at startTime is dropped too.
                        val events = previousTimelineInner.events().takeWhile { event -> event.timestamp() < startTime } +
                            when {
                                // Otherwise a content-break COMPLETE closes the segment at
                                // startTime; its adjusted time is 1 ms earlier, so it sorts before
                                // the ad-break START that shares the timestamp.
                                isTouching -> emptyList<BreakEvent>()
                                else ->
                                    listOf(
                                        BreakEvent(
                                            type = BreakEvent.Type.COMPLETE,
                                            index = breakIndex,
                                            range = TimeRange(startTime, Duration(0)),
                                            timestamp = startTime,
                                            contentPosition = contentPosition,
                                            adjusted = startTime.minus(Duration(1L, TimeUnit.MILLISECONDS))
                                        )
                                    )
                            }

                        // The count of earlier breaks is this break's zero-based position in
                        // breaks, and every ad and ad-break event of this step carries it.
                        val adBreakIndex = previousTimelineInner.adBreaks().size

                        val endTime = currentBreak.start.plus(currentBreak.duration)

                        // The ad-break START and COMPLETE use the ad count as adIndex, one past
                        // the last ad's index; the COMPLETE's adjusted time is 1 ms before
                        // endTime.
                        val adBreakEvents =
                            listOf(
                                AdBreakEvent(
                                    type = AdBreakEvent.Type.START,
                                    adBreakIndex = adBreakIndex,
                                    adIndex = currentBreak.ads.size,
                                    adBreak = currentBreak,
                                    timestamp = startTime,
                                    contentPosition = contentPosition,
                                    adjusted = startTime
                                )
                            ) +
                                currentBreak.ads.mapIndexed { index, ad ->
                                    val stamp = currentBreak.stampAt(index)
                                    // Only the first ad's START is pushed 1 ms later, so it sorts
                                    // after the ad-break START, which has the same timestamp and
                                    // no shift.
                                    val startOffset = if (index == 0) Duration(1L, TimeUnit.MILLISECONDS) else Duration(
                                        0L, TimeUnit.MILLISECONDS
                                    )
                                    // The last ad's -2 ms keeps its COMPLETE before the ad-break
                                    // COMPLETE at -1 ms. For a break at 10 s with two 15 s ads,
                                    // the adjusted times are: ad 0 COMPLETE 24.999 s, ad 1 START
                                    // 25.000 s, ad 1 COMPLETE 39.998 s, ad-break COMPLETE 39.999
                                    // s, content-break START 40.000 s.
                                    val endOffset = if (index == currentBreak.ads.lastIndex) {
                                        Duration(-2L, TimeUnit.MILLISECONDS)
                                    } else {
                                        Duration(-1L, TimeUnit.MILLISECONDS)
                                    }
                                    adEventList(
                                        adBreakIndex = adBreakIndex,
                                        adIndex = index,
                                        ad = ad,
                                        stamp = stamp,
                                        startOffset = startOffset,
                                        endOffset = endOffset,
                                        adBreak = currentBreak,
                                        contentPosition = contentPosition
                                    )
                                }.flatten() +
                                AdBreakEvent(
                                    type = AdBreakEvent.Type.COMPLETE,
                                    adBreakIndex = adBreakIndex,
                                    adIndex = currentBreak.ads.size,
                                    adBreak = currentBreak,
                                    timestamp = endTime,
                                    contentPosition = contentPosition,
                                    adjusted = endTime.minus(Duration(1L, TimeUnit.MILLISECONDS))
                                )

                        // The closing content-break START has index breakIndex + 1, and the next
                        // step reads that index back. From an empty seed with non-touching breaks,
                        // the first break emits content COMPLETE 0 and START 1, and the second
                        // emits COMPLETE 1 and START 2.
                        TimelineImpl(
                            events + adBreakEvents +
                                BreakEvent(
                                    type = BreakEvent.Type.START,
                                    index = breakIndex + 1,
                                    range = TimeRange(endTime, Duration(0)),
                                    timestamp = endTime,
                                    contentPosition = contentPosition,
                                    adjusted = endTime
                                ),
                            breaks
                        )
                    }
            }

        val pingResult = o.run {
            val timeline = this.process(event.timeline)
            PingResult.Timeline(
                Timestamp(nextTime),
                timeline = timeline.events(),
                adBreaks = timeline.adBreaks()
            )
        }

        return pingResult
    }
}

/** Start of the ad at [index]: break start plus the durations of the ads before it. */
private fun AdBreak.stampAt(index: Int): Timestamp =
    start.plus(ads.subList(0, index).fold(Duration(0L)) { offset, ad -> ad.duration.plus(offset) })

/**
 * Quartile events fall at 25, 50 and 75 percent of the ad's duration with no shift; a 20 s ad at
 * 100 s gives 105, 110 and 115 s, and COMPLETE at 120 s. Only the START and COMPLETE adjusted
 * times take the offsets.
 */
private fun adEventList(
    adBreakIndex: Int,
    adIndex: Int,
    ad: Ad,
    stamp: Timestamp,
    startOffset: Duration,
    endOffset: Duration,
    adBreak: AdBreak,
    contentPosition: Timestamp
): List<AdEvent> = listOf(
    AdEvent(
        type = AdEvent.Type.START,
        adBreakIndex = adBreakIndex,
        adIndex = adIndex,
        ad = ad,
        adBreak = adBreak,
        timestamp = stamp,
        contentPosition = contentPosition,
        adjusted = stamp.plus(startOffset)
    ),
    AdEvent(
        type = AdEvent.Type.FIRST_QUARTILE,
        adBreakIndex = adBreakIndex,
        adIndex = adIndex,
        ad = ad,
        adBreak = adBreak,
        timestamp = stamp.plus(ad.duration.times(0.25)),
        contentPosition = contentPosition,
        adjusted = stamp.plus(ad.duration.times(0.25))
    ),
    AdEvent(
        type = AdEvent.Type.MIDPOINT,
        adBreakIndex = adBreakIndex,
        adIndex = adIndex,
        ad = ad,
        adBreak = adBreak,
        timestamp = stamp.plus(ad.duration.times(0.5)),
        contentPosition = contentPosition,
        adjusted = stamp.plus(ad.duration.times(0.5))
    ),
    AdEvent(
        type = AdEvent.Type.THIRD_QUARTILE,
        adBreakIndex = adBreakIndex,
        adIndex = adIndex,
        ad = ad,
        adBreak = adBreak,
        timestamp = stamp.plus(ad.duration.times(0.75)),
        contentPosition = contentPosition,
        adjusted = stamp.plus(ad.duration.times(0.75))
    ),
    AdEvent(
        type = AdEvent.Type.COMPLETE,
        adBreakIndex = adBreakIndex,
        adIndex = adIndex,
        ad = ad,
        adBreak = adBreak,
        timestamp = stamp.plus(ad.duration),
        contentPosition = contentPosition,
        adjusted = stamp.plus(ad.duration).plus(endOffset)
    )
)
