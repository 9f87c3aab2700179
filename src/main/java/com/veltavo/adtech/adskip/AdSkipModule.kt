/*
 * Decides how the player should respond to seeks and ad-break starts in on-demand streams, and
 * publishes each decision as an AdSkipEvent on the module's own subject. Loaded VOD metadata
 * builds an AdSkipState holding the ad breaks and timeline cues. dispatchEvent routes position
 * changes, ad-break starts and pod ends to handlers that read and change that shared state. A seek
 * goes through onSeek and then into handleSeekAdBreaks/selectAdBreak or handleSeekWithinAd, ending
 * in scheduleAdBreak, skipAd or emitDecision. scheduleAdBreak stores a return position, and
 * onAdBreakEnded emits it as a RETURN decision once the break is marked watched.
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.core.models.EventSource
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.AdBreak.AdBreakType
import com.veltavo.adtech.core.models.ads.isNotZeroDuration
import com.veltavo.adtech.core.models.ads.isZeroDuration
import com.veltavo.adtech.core.models.publish
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.StreamPositionEvent
import com.veltavo.adtech.core.modules.events.PositionProvider as TriggerTimeCapEvent
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import com.veltavo.adtech.common.StreamPosition
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * skipEnabled gates only handleSeekWithinAd and onAdBreakStarted; user seeks that pass unwatched
 * breaks go through handleSeekAdBreaks whatever its value.
 */
@Suppress("LargeClass")
public class AdSkipModule(
    coordinatorApi: ModuleSource,
    private val skipEnabled: Boolean
) : Module<AdSkipEvent> {

    /**
     * updateState replaces the whole state, while the handlers change adBreakIndex, watchedSlots,
     * watchedAdBreakIds and streamPosition in place, so event order decides what each handler
     * sees.
     */
    private var state: AdSkipState = AdSkipState()
    /**
     * This subject is both the module's output and an input to the two pipelines built below,
     * which read its WillSkipAroundStream and StreamPositionEvent items.
     */
    private val events: PublishSubject<AdSkipEvent> = PublishSubject.create<AdSkipEvent>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    override val stream: PublishSubject<AdSkipEvent>
        get() = events

    init {
        // Logs every event the module publishes, including those forwarded from the chapter-end
        // pipelines.
        events.subscribe { logEvent(it) }
            .addTo(disposables)

        coordinatorApi.eventStream
            .mapWithLoadedMetadata { loadedMetaData ->
                when (loadedMetaData.streamType) {
                    StreamType2.VOD -> {
                        // The state is rebuilt only for VOD, as a side effect before the stream is
                        // returned; STARTOVER keeps whatever state was there before, and SIMULCAST
                        // dispatches nothing.
                        updateState(loadedMetaData.contentInfo)
                        coordinatorApi.eventStream
                    }
                    StreamType2.SIMULCAST -> Observable.empty()
                    StreamType2.STARTOVER -> coordinatorApi.eventStream
                }
            }
            .subscribe { dispatchEvent(it) }
            .addTo(disposables)

        val skipAroundStreamEvents = events.ofType(AdSkipEvent.WillSkipAroundStream::class.java)
        val chapterEndEvents = coordinatorApi.eventStream.ofType(ChapterEvent.ChapterEnded::class.java)

        // Each result of this pipeline becomes a decision carrying its own position, action and
        // initial time.
        skipAroundStreamOnChapterEnd(skipAroundStreamEvents, chapterEndEvents)
            .subscribe { emitDecision(it.streamPosition, it.action, it.initialTime) }
            .addTo(disposables)

        val streamEvents = events.ofType(StreamPositionEvent::class.java)
        val seekEvents = coordinatorApi.eventStream.ofType(PlayerEvent.SeekStopEvent::class.java)

        // Errors and completion are forwarded too, so a failure in this pipeline terminates the
        // module's event subject.
        seekOnChapterEndStates(streamEvents, seekEvents)
            .subscribe({ events.onNext(it) }, { events.onError(it) }, { events.onComplete() })
            .addTo(disposables)
    }

    private fun dispatchEvent(event: LoadedData) {
        when (event) {
            is PlayerEvent.AdPositionChangeEvent -> onSeek(event)
            is AdBreakEvent.AdBreakWillStart -> onAdBreakStarted(event)
            is AdBreakEvent.AdPodEnded -> onAdBreakEnded(event)
            else -> Unit
        }
    }

    private fun logEvent(adSkipEvent: AdSkipEvent) {
        val msg = when (adSkipEvent) {
            is TriggerTimeCapEvent -> "TriggerTimeCap: ${adSkipEvent.triggerTimeCap}"
            else -> null
        }

        Timber.d("${adSkipEvent::class.simpleName} ${msg.orEmpty()}")
    }

    private fun updateState(timeline: Timeline2?) {
        // A null timeline leaves the previous state untouched.
        timeline ?: return

        // A fresh AdSkipState is built, so any other fields such as watchedSlots take
        // AdSkipState's defaults rather than carrying over.
        state = AdSkipState(
            allAdBreaks = timeline.adBreaks,
            adBreakTimelineEntries = timeline.cues.filterIsInstance<TimelineEntry.AdBreakEntry>(),
            chapterTimelineEntries = timeline.cues.filterIsInstance<TimelineEntry.ChapterEntry>(),
        )

        Timber.d("State: $state")
    }

    private fun skipAd(target: AdBreak, skipStartPosition: StreamPosition? = null, streamPosition: StreamPosition) {
        // The empty ad-break event goes out first, then the decision; SKIP is chosen only when a
        // skip start position is given, so calls from selectAdBreak end in ALLOW.
        AdBreakLocator.run { target.createEmptyAdBreakEvent(state) }.publish(stream)
        emitDecision(
            streamPosition,
            if (skipStartPosition != null) AdSkipAction.SKIP else AdSkipAction.ALLOW
        )
    }

    private fun handleSeekAdBreaks(seekStopEvent: PlayerEvent.AdPositionChangeEvent) {
        // Keeps unwatched breaks with start < offset ≤ destination; e.g. a seek from 100 to 500
        // over breaks at 100, 300 and 600 keeps only 300, since the bound at the start is strict.
        val passedAdBreaks = state.allAdBreaks
            .filter { afterOffset ->
                state.allAdBreaks.indexOf(afterOffset).let { index ->
                    !state.watchedSlots.contains(index) &&
                        afterOffset.timeOffset > seekStopEvent.startPosition &&
                        afterOffset.timeOffset <= seekStopEvent.destination
                }
            }

        if (passedAdBreaks.isNotEmpty()) {
            selectAdBreak(passedAdBreaks, AdBreakLocator.findNextAdBreak(state), seekStopEvent)
        } else {
            emitDecision(seekStopEvent.destination, AdSkipAction.ALLOW)
        }
    }

    private fun selectAdBreak(
        ads: List<AdBreak>,
        ad: AdBreak?,
        seekStopEvent: PlayerEvent.AdPositionChangeEvent
    ) {
        // Prerolls are dropped before choosing; each remaining break is split by whether it has a
        // duration.
        val (nonZeroBreaks, zeroBreaks) = ads
            .filterNot { it.type == AdBreakType.PREROLL }
            .partition { it.isNotZeroDuration }
        when {
            // An unwatched postroll the seek passed wins over the next offered break; otherwise
            // the locator's next break is used, falling back to the first passed one.
            nonZeroBreaks.any { it.type == AdBreakType.POSTROLL } -> nonZeroBreaks
                .first { it.type == AdBreakType.POSTROLL }
                .let { scheduleAdBreak(it, streamPosition = seekStopEvent.destination) }
            nonZeroBreaks.isNotEmpty() -> scheduleAdBreak(
                adBreak = ad ?: nonZeroBreaks.first(),
                streamPosition = seekStopEvent.destination
            )
            // With only zero-duration breaks passed, the first is consumed through skipAd and the
            // seek is allowed.
            zeroBreaks.isNotEmpty() -> skipAd(
                zeroBreaks.first(),
                streamPosition = seekStopEvent.destination
            )
            else -> emitDecision(seekStopEvent.destination, AdSkipAction.ALLOW)
        }
    }

    private fun handleSeekWithinAd(seekStopEvent: PlayerEvent.AdPositionChangeEvent) {
        val adPlaying = AdBreakLocator.run { seekStopEvent.destination.findAdBreakAt(state.allAdBreaks) }
        // A passed, unwatched postroll takes priority; otherwise the next break the locator offers
        // is the target.
        val targetAdBreak = state.allAdBreaks.firstOrNull { adBreak ->
            adBreak.type == AdBreakType.POSTROLL &&
                seekStopEvent.destination >= adBreak.timeOffset &&
                !(state.watchedSlots.contains(state.allAdBreaks.indexOf(adBreak)))
        } ?: AdBreakLocator.findNextAdBreak(state)

        when {
            // Seeks that land outside any ad, or any seek while skipping is disabled, simply go
            // through.
            adPlaying == null || !skipEnabled -> emitDecision(seekStopEvent.destination, AdSkipAction.ALLOW)
            targetAdBreak == null || adPlaying == targetAdBreak ->
                emitDecision(seekStopEvent.destination, AdSkipAction.ALLOW)
            else -> {
                // The break at the destination becomes the current index, so that the later pod
                // end marks that slot as watched.
                state.adBreakIndex = state.allAdBreaks.indexOf(adPlaying)
                scheduleAdBreak(
                    targetAdBreak,
                    streamPosition = AdBreakLocator.run { adPlaying.getSkipStartPosition(state) }
                )
            }
        }
    }

    /**
     * streamPosition is where playback returns to after the scheduled break ends; onAdBreakEnded
     * emits it.
     */
    private fun scheduleAdBreak(adBreak: AdBreak, skipStartPosition: StreamPosition? = null, streamPosition: StreamPosition) {
        when {
            adBreak.isZeroDuration -> skipAd(adBreak, skipStartPosition, streamPosition)
            // With a skip start position, a skip event is published and no decision is emitted
            // yet.
            skipStartPosition != null -> {
                AdBreakLocator.run { adBreak.createSkipEvent(skipStartPosition, state) }.publish(stream)
                state.streamPosition = streamPosition
            }
            else -> {
                // The player is sent to the break start, with its skip start position as the
                // initial time, and is forced to watch.
                emitDecision(
                    AdBreakLocator.run { adBreak.getBreakStartTime(state) },
                    AdSkipAction.FORCE_WATCH,
                    AdBreakLocator.run { adBreak.getSkipStartPosition(state) }
                )
                state.streamPosition = streamPosition
            }
        }
    }

    private fun onAdBreakStarted(adBreakStartEvent: AdBreakEvent.AdBreakWillStart) {
        // The index is set first, so the state passed to the locator calls below already carries
        // it.
        state.adBreakIndex = adBreakStartEvent.adBreakIndex

        val resumePosition = AdBreakLocator.run { adBreakStartEvent.adBreak.getSkipStartPosition(state) }
        val isWatched = state.watchedSlots.contains(adBreakStartEvent.adBreakIndex)
        val nextOfferedAdBreak = AdBreakLocator.findNextAdBreak(state)

        when {
            // A break that is already watched is redirected through a watch-different event and is
            // not scheduled again.
            isWatched -> AdBreakLocator.run { adBreakStartEvent.adBreak.createWatchDifferentEvent(resumePosition, state) }
                .publish(stream)
            // A non-zero, non-postroll break that differs by breakId from the next offered one is
            // swapped for that one: the skip is placed at this break's complete position, and
            // playback returns to its skip start position afterwards.
            skipEnabled &&
                !adBreakStartEvent.adBreak.isZeroDuration &&
                adBreakStartEvent.adBreak.type != AdBreakType.POSTROLL &&
                nextOfferedAdBreak != null &&
                nextOfferedAdBreak.breakId != adBreakStartEvent.adBreak.breakId -> scheduleAdBreak(
                adBreak = nextOfferedAdBreak,
                skipStartPosition = AdBreakLocator.run { adBreakStartEvent.adBreak.getCompletePosition(state) },
                streamPosition = resumePosition
            )
        }
    }

    private fun onAdBreakEnded(adBreakEndEvent: AdBreakEvent.AdPodEnded) {
        // The slot index comes from the break start or from handleSeekWithinAd; if neither was
        // set, the break's position in the list is used.
        state.watchedSlots.add(state.adBreakIndex ?: state.allAdBreaks.indexOf(adBreakEndEvent.adBreak))
        state.adBreakIndex = null
        state.watchedAdBreakIds.add(adBreakEndEvent.adBreak.breakId)
        // The stored return position is emitted once and then cleared, so a second pod end does
        // not repeat it.
        state.streamPosition?.let { streamPosition ->
            emitDecision(streamPosition, AdSkipAction.RETURN)
            state.streamPosition = null
        }
        Timber.d(state.toString())
    }

    private fun onSeek(seekStopEvent: PlayerEvent.AdPositionChangeEvent) {
        when {
            // Seeks not made by the user are checked only for landing inside an ad.
            seekStopEvent.initiator != EventSource.USER -> handleSeekWithinAd(seekStopEvent)
            // A user seek that starts inside an ad break emits no decision at all.
            AdBreakLocator.run { seekStopEvent.startPosition.isInsideAdBreak(state.allAdBreaks) } -> {
                Timber.d("Seeking during ad break is not allowed.")
            }
            // A seek to exactly zero lands at the first chapter's trigger time; e.g. a chapter at
            // 12.0 gives SeekToAllowed(12.0). This check comes before the backward-seek rule.
            seekStopEvent.destination == StreamPosition(0.0) -> {
                val chapterStreamPosition = state.chapterTimelineEntries
                    .firstOrNull()?.triggerTime ?: StreamPosition(0)
                emitDecision(chapterStreamPosition, AdSkipAction.ALLOW)
            }
            // Backward seeks are always allowed, even past unwatched breaks.
            seekStopEvent.source.streamPosition > seekStopEvent.destination -> {
                emitDecision(seekStopEvent.destination, AdSkipAction.ALLOW)
            }

            AdBreakLocator.isAllAdBreaksWatched(state) -> {
                emitDecision(seekStopEvent.destination, AdSkipAction.ALLOW)
            }
            state.allAdBreaks.isEmpty() -> {
                emitDecision(seekStopEvent.destination, AdSkipAction.ALLOW)
            }
            else -> handleSeekAdBreaks(seekStopEvent)
        }
    }

    private fun emitDecision(
        streamPosition: StreamPosition,
        action: AdSkipAction,
        initialTime: StreamPosition? = null
    ) {
        // SKIP and RETURN drop initialTime; only FORCE_WATCH and WATCH_DIFFERENT carry it.
        when (action) {
            AdSkipAction.ALLOW -> AdSkipEvent.SeekToAllowed(streamPosition)
            AdSkipAction.FORCE_WATCH -> AdSkipEvent.SeekToForceWatchAdBreak(streamPosition, initialTime)
            AdSkipAction.SKIP -> AdSkipEvent.SeekToSkipAdBreak(streamPosition)
            AdSkipAction.RETURN -> AdSkipEvent.SeekToReturn(streamPosition)
            AdSkipAction.WATCH_DIFFERENT -> AdSkipEvent.SeekToWatchDifferentAdBreak(streamPosition, initialTime)
        }.let { it.publish(stream) }
    }

    override fun release() {
        // Completion goes out before disposal, so subscribers still receive it.
        events.onComplete()
        disposables.dispose()
    }

    public class AdSkipModuleFactory(
        private val enabled: Boolean
    ) : Module.ModuleFactory<AdSkipEvent> {

        /**
         * The factory's flag becomes the module's skipEnabled.
         */
        override fun createModule(coordinatorApi: ModuleSource): AdSkipModule {
            return AdSkipModule(coordinatorApi, enabled)
        }
    }

    private companion object {

        val TOLERABLE_DISTANCE_FOR_SUGGESTION: Duration = Duration(0.001)
    }
}
