/*
 * Turns each timed playhead event from the player adapter into a new brain state. Each position
 * event is paired with a timeline state, and scan folds these pairs from the default state while
 * skip(1) drops the seed. The reducer derives play and seek flags, advances a timeline horizon,
 * accumulates watched time, collects the cues crossed since the last horizon and carries over
 * display settings. The horizon and cue search index it stores are what the next event is measured
 * against.
 */
package com.veltavo.adtech.core.coordinator.observables

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.extensions.pairWithLatest
import com.veltavo.adtech.core.coordinator.CoordinatorConfig
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.coordinator.events.TimedPosition
import com.veltavo.adtech.core.coordinator.helpers.findUpcomingAdBreak
import com.veltavo.adtech.core.coordinator.helpers.BrainState
import com.veltavo.adtech.core.coordinator.helpers.CoordinatorDefaults
import com.veltavo.adtech.core.coordinator.helpers.createFromPositions
import com.veltavo.adtech.core.coordinator.helpers.StreamStateImpl
import com.veltavo.adtech.core.coordinator.helpers.resolveTimelineEvent
import com.veltavo.adtech.core.coordinator.helpers.TimelineState
import com.veltavo.adtech.core.coordinator.helpers.calculateContentDuration
import com.veltavo.adtech.core.models.getAdBreakTimeElapsed
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import io.reactivex.Observable

/**
 * Creates the brain state stream that processes playhead events against timeline state.
 */
internal fun brainStateStream(
    playerAdapterEvents: Observable<PlaybackEvent>,
    timelineStateObservable: Observable<TimelineState>,
    config: CoordinatorConfig,
): Observable<BrainState> {
    val heartbeatStep = config.heartbeatStep
    val heartbeatFudgeFactor = config.heartbeatFudgeFactor
    val timelineLeeway = config.timelineLeeway
    val adBreakWillStartLookahead = config.adBreakWillStartLookahead
    val playheadEvents = playerAdapterEvents.ofType(TimedPosition::class.java)
    val timelineStates = timelineStateObservable.startWith(TimelineState.empty)

    return playheadEvents.pairWithLatest(timelineStates)
        .scan(CoordinatorDefaults.defaultState) { previousState, newInfo ->
            reduceBrainState(
                adBreakWillStartLookahead,
                heartbeatStep,
                heartbeatFudgeFactor,
                timelineLeeway,
                previousState,
                newInfo,
            )
        }
        .skip(1)
}

// ========== BrainState Reducer and Helpers ==========

private fun reduceBrainState(
    adBreakWillStartLookAhead: Duration,
    heartbeatStep: Duration,
    heartbeatFudgeFactor: Double,
    timelineLeeway: Duration,
    prev: BrainState,
    pair: Pair<TimedPosition, TimelineState>,
): BrainState {
    val (playbackEvent, timelineState) = pair

    // --- Compute derived state ---
    val isWithinLookAhead = isWithinLookAhead(heartbeatStep, heartbeatFudgeFactor, prev.streamPosition, playbackEvent.position)
    // Order matters: isSeeking uses the previous flag, streamPosition needs the play and seek
    // results, and cue collection takes the new streamPosition as its upper bound.
    val playerStateChange = buildPlayerStateChange(prev, playbackEvent, timelineState, isWithinLookAhead)
    val updateStatusReason = shouldUpdateStatus(prev, playbackEvent)
    // Seeking sets the flag, and it stays set through other events until Seeked. The sequence
    // Seeking, Play, Seeked gives true, true, false.
    val isSeeking = playbackEvent is PlaybackEvent.Seeking || (prev.isSeeking && playbackEvent !is PlaybackEvent.Seeked)
    // This value is stored as timelineHorizon, and updateStatusReason is stored as isPlaying, so
    // both feed the next call.
    val streamPosition = computeStreamPosition(heartbeatStep, timelineLeeway, prev, playbackEvent, updateStatusReason, isSeeking)
    val (timelineSearchFromIndex, timelineEntries) = collectUpcomingCuePoints(heartbeatStep, heartbeatFudgeFactor, prev, timelineState, streamPosition, isSeeking)

    // --- Build StreamState ---
    val timelineEvent = resolveTimelineEvent(playbackEvent.position, timelineState.timeline)
    val ad = findUpcomingAdBreak(playbackEvent.position, adBreakWillStartLookAhead, timelineState.adBreaks)
    // Only on stream completion are the cues left at or after the new horizon reported, as
    // streamEndTimelineEntries.
    val upcomingTimeline = if (playbackEvent is PlaybackEvent.StreamComplete) getUpcomingTimelineItems(prev, streamPosition, timelineState) else emptyList()

    // Merge passthrough event properties with previous state
    val isFullScreen = (playbackEvent as? PlaybackEvent.FullScreenChanged)?.isFullScreen ?: prev.isFullScreen
    val closedCaptions = (playbackEvent as? PlaybackEvent.ClosedCaptionsChanged)?.settings ?: prev.closedCaptions
    val audioLanguage = (playbackEvent as? PlaybackEvent.AudioLanguageChanged)?.audioLanguage ?: prev.audioLanguage
    val videoResolution = (playbackEvent as? PlaybackEvent.StreamQualityChanged)?.resolution ?: prev.videoResolution

    val streamOutput = StreamStateImpl(
        playerState = playerStateChange,
        playbackState = timelineEvent,
        adBreakInfo = ad,
        isFullScreen = isFullScreen,
        closedCaptions = closedCaptions,
        audioLanguage = audioLanguage,
        videoResolution = videoResolution,
    )

    return BrainState(
        playheadEvent = playbackEvent,
        streamState = streamOutput,
        timelineState = timelineState,
        isPlaying = updateStatusReason,
        isSeeking = isSeeking,
        timelineHorizon = streamPosition,
        isValidWindow = isWithinLookAhead,
        timelineEntries = timelineEntries,
        streamEndTimelineEntries = upcomingTimeline,
        timelineSearchFromIndex = timelineSearchFromIndex,
    )
}

private fun getUpcomingTimelineItems(
    brainState: BrainState,
    triggerTime: StreamPosition,
    timelineState: TimelineState,
): List<TimelineEntry> {
    // Starts at the stored search index, clamped to the cue count so a shorter timeline cannot
    // throw. It drops the leading cues that trigger before triggerTime and copies the rest into a
    // new list.
    return timelineState.timeline.cues
        .subList(brainState.timelineSearchFromIndex.coerceAtMost(timelineState.timeline.cues.size), timelineState.timeline.cues.size)
        .run { dropWhile { it.triggerTime < triggerTime } }
        .run { ArrayList(this) }
}

/**
 * True only for a forward move shorter than step times fudge factor. Example: step 10 s, factor
 * 1.5, previous 100 s: 110 s gives true, while 120 s and 100 s give false.
 */
private fun isWithinLookAhead(heartbeatStep: Duration, heartbeatFudgeFactor: Double, start: StreamPosition, end: StreamPosition): Boolean {
    val span = end.durationSince(start)
    return span > Duration(0) && span < (heartbeatStep * heartbeatFudgeFactor)
}

/**
 * Pause, Buffering, Seeking and Exit stop playing, Play starts it, and every other event keeps the
 * previous flag.
 */
private fun shouldUpdateStatus(brainState: BrainState, event: TimedPosition): Boolean {
    return when (event) {
        is PlaybackEvent.Pause -> false
        is PlaybackEvent.Buffering -> false
        is PlaybackEvent.Seeking -> false
        is PlaybackEvent.Exit -> false
        is PlaybackEvent.Play -> true
        else -> brainState.isPlaying
    }
}

private fun buildPlayerStateChange(brainState: BrainState, event: TimedPosition, timeline: Timeline2, isWithinLookAhead: Boolean): PlaybackTiming {
    val previousStreamPosition = brainState.streamPosition.coerceAtLeast(StreamPosition(0))

    var latency: Duration = brainState.latency
    var duration: Duration = brainState.duration
    // Totals grow only on a forward step inside the look-ahead window and not while the previous
    // state was seeking, so seeks and long gaps add no watch time. The stream total adds the whole
    // span; the content total adds what calculateContentDuration returns for the span against the
    // ad breaks.
    if (!brainState.isSeeking && isWithinLookAhead && event.position > previousStreamPosition) {
        latency = latency + calculateContentDuration(previousStreamPosition, event.position, timeline.adBreaks)
        duration = duration + event.position.durationSince(previousStreamPosition)
    }

    return createFromPositions(
        streamPosition = event.position,
        contentPosition = event.position.getAdBreakTimeElapsed(timeline.adBreaks),
        totalContentWatched = latency,
        totalStreamWatched = duration,
        timestamp = event.pdt,
    )
}

private fun computeStreamPosition(
    heartbeatStep: Duration,
    timelineLeeway: Duration,
    brainState: BrainState,
    event: TimedPosition,
    updateStatusReason: Boolean,
    isSeeking: Boolean,
): StreamPosition {
    return when {
        // A seek in progress or just finished moves the horizon straight to the playhead, even
        // backwards.
        isSeeking || event is PlaybackEvent.Seeked -> event.position
        // While playing, the horizon trails the playhead by one step plus leeway and never moves
        // back. Example: step 10 s, leeway 2 s, playhead 100 s and previous horizon 80 s give
        // max(80, 88) = 88 s.
        updateStatusReason && event !is PlaybackEvent.PlayerErrored -> {
            maxOf(brainState.timelineHorizon, event.position - heartbeatStep - timelineLeeway)
        }
        else -> {
            // When not playing, or on a player error, the horizon catches up to the playhead
            // without moving back.
            maxOf(brainState.timelineHorizon, event.position)
        }
    }
}

private fun collectUpcomingCuePoints(
    heartbeatStep: Duration,
    heartbeatFudgeFactor: Double,
    brainState: BrainState,
    timelineState: TimelineState,
    triggerTime: StreamPosition,
    isSeeking: Boolean,
): Pair<Int, List<TimelineEntry>> {
    // The stored index is reused only for an equal timeline outside a seek; otherwise the search
    // restarts at the first cue.
    val fromIndex = if (timelineState.timeline == brainState.timelineState.timeline && !brainState.isSeeking) {
        brainState.timelineSearchFromIndex
    } else {
        0
    }

    // The horizon must advance, by at most step times fudge factor; a larger jump collects
    // nothing.
    val isWithinLookAhead = brainState.timelineHorizon < triggerTime && triggerTime.durationSince(brainState.timelineHorizon) <= heartbeatStep * heartbeatFudgeFactor

    val cuePoints = when {
        !isSeeking && !brainState.isSeeking && isWithinLookAhead -> {
            // Collect the entries whose trigger time lies between the previous and the new horizon.
            val list = timelineState.cues
            // Collects cues from the old horizon up to, but not including, the new one. Example:
            // horizon 88 s to 98 s, cues at 90, 95 and 100 s, search index 0: cues 90 and 95 are
            // returned with next index 2.
            list
                .withIndex()
                .toList()
                .subList(fromIndex.coerceAtMost(list.size), list.size)
                .dropWhile { it.value.triggerTime < brainState.timelineHorizon }
                .takeWhile { it.value.triggerTime < triggerTime }
                .run {
                    // When a trigger time cutoff is set, entries after it wait for a later cycle.
                    val triggerTimeCutoff = timelineState.triggerTimeCap
                    if (triggerTimeCutoff != null) {
                        filter { it.value.triggerTime <= triggerTimeCutoff }
                    } else {
                        this
                    }
                }
                .let {
                    if (it.isNotEmpty()) {
                        // The next search index is the original position just after the last kept
                        // cue; if no cue is kept, the index stays unchanged.
                        it.last().index + 1 to it.map { it.value }
                    } else {
                        fromIndex to emptyList()
                    }
                }
        }

        else -> {
            fromIndex to emptyList()
        }
    }
    return cuePoints
}
