/*
 * Merges many per-stream player, ad, track and lifecycle observables into one stream of
 * PlaybackEvent values for the adtech coordinator. observeAdapterEvents maps each source into a
 * PerStreamEvent subtype and merges them all. It then runs the merged stream through three
 * PerStreamUseCases steps in a fixed order: pair each event with a playhead position, correct
 * those positions, and convert to an adapter event. Events with no adapter counterpart are
 * filtered out. The companion functions are the per-source mappers used as method references in
 * that pipeline.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent as PlayerAdapterEvent
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.tracks.MediaTrack2
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import com.veltavo.videoplayer.common.ads.event.AdEvent
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.PlayerCommand
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.TrackChange
import com.veltavo.videoplayer.common.metadata.TimedMetadataList
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import com.veltavo.videoplayer.common.plugin.ads.AdEvent as PluginAdEvent
import io.reactivex.Observable

/**
 * The reactor only composes the given observables inside observeAdapterEvents and subscribes to
 * none of them itself, so no work starts until the returned stream is subscribed.
 */
class PerStreamLifecycleReactor(
    private val pluginPlayerApi: PlayerDataSource,
    private val videoPlayerStates: Observable<PlayerEvent2>,
    private val videoRendererFormats: Observable<PlayerEvent.VideoRendererFormat>,
    private val adClicks: Observable<PluginAdEvent.AdClicked>,
    private val pauseAdOverlayVisibilityEvents: Observable<Boolean>,
    private val pauseAdEvents: Observable<AdBreakEvent>,
    private val interactiveAdEvents: Observable<AdEvent>,
    timedMetadataEvents: Observable<TimedMetadataList>,
    private val castConnected: Observable<Boolean>,
    private val lifecycleExits: Observable<out Any>,
    private val useCases: PerStreamUseCases,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * Grouping every step interface into one type lets a single object, such as
     * DefaultPerStreamUseCases, supply the whole pipeline through the useCases field.
     */
    interface PerStreamUseCases :
        ReactToClosedCaptionStateChangesUseCase,
        GenerateProgressEventsUseCase,
        PairPluginEventWithPlayheadPositionUseCase,
        CorrectPlayheadPositionsAfterSeekingUseCase,
        ReactToPauseAdChangesUseCase,
        MapLunaPluginEventsToAdapterEventsUseCase

    interface ReactToClosedCaptionStateChangesUseCase {
        fun observeClosedCaptionState(
            closedCaptionEnabledState: Observable<TrackChange<Boolean>>,
            closedCaptionLanguageState: Observable<TrackChange<MediaTrack2.CaptionTrack>>,
        ): Observable<PerStreamEvent.ClosedCaptionStateEvent>
    }

    interface ReactToPauseAdChangesUseCase {
        fun observePauseAdStatus(
            isPauseAdVisibleEvents: Observable<Boolean>,
            pauseAdFailureEvents: Observable<AdBreakEvent.AdLoadError>,
        ): Observable<PerStreamEvent.PauseAdStatus>
    }

    interface GenerateProgressEventsUseCase {
        fun observeProgress(
            playerEvents: Observable<PlayerEvent2>,
        ): Observable<PerStreamEvent.ProgressEvent>
    }

    interface PairPluginEventWithPlayheadPositionUseCase {
        fun pairWithPlayheadPosition(
            events: Observable<PerStreamEvent>,
        ): Observable<Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>>
    }

    /**
     * This step receives the output of pairWithPlayheadPosition, so the positions it sees have
     * already been attached to events.
     */
    interface CorrectPlayheadPositionsAfterSeekingUseCase {
        fun correctPlayheadPositions(
            events: Observable<Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>>,
        ): Observable<Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>>
    }

    interface MapLunaPluginEventsToAdapterEventsUseCase {
        fun toAdapterEvent(
            event: PerStreamEvent,
            at: StreamPosition,
            playheadMs: Long,
        ): PlayerAdapterEvent?
    }

    /**
     * Each call builds a new stream graph from the constructor's sources. The pipeline order is:
     * map each source to a PerStreamEvent, merge, pair with playhead position, correct positions,
     * convert to adapter events, and drop empty results.
     */
    fun observeAdapterEvents(): Observable<PlayerAdapterEvent> {
        // Shared so that player state and progress events come from a single subscription
        val sharedVideoPlayerStates = videoPlayerStates.share()
        // Progress events are derived from the same shared player-state stream that feeds
        // playerStateEvents below.
        val progressQuartileEvents = useCases.observeProgress(
            sharedVideoPlayerStates,
        )
        val playerStateEvents = sharedVideoPlayerStates.map(::toPlayerStateEvent)
        val videoRendererFormatEvents = videoRendererFormats.map(::toVideoRendererFormatEvent)
        val adClickEvents = adClicks.map(::toAdClickEvent)
        val pauseAdStatusEvents = useCases.observePauseAdStatus(
            isPauseAdVisibleEvents = pauseAdOverlayVisibilityEvents,
            pauseAdFailureEvents =
                pauseAdEvents
                    .ofType(AdBreakEvent.AdLoadError::class.java),
        )
        // toAdInteractiveResult wraps only AdError and AdLoadError as Some, so every other AdEvent
        // becomes None and is dropped by ofType. The cast in the final map holds because Some only
        // ever wraps an AdInteractiveError here.
        val adInteractiveErrorEvents = interactiveAdEvents
            .map(::toAdInteractiveResult)
            .ofType(OptionalResult.Some::class.java)
            .map { it.value as PerStreamEvent.AdInteractiveError }
        val closedCaptionStateEvents = useCases.observeClosedCaptionState(
            closedCaptionEnabledState = pluginPlayerApi.playingObservable,
            closedCaptionLanguageState = pluginPlayerApi.textTracks,
        )
        val audioLanguageEvents = pluginPlayerApi.audioTracks.map(::toAudioLanguageEvent)
        // observeOn moves the mapping of player commands, and everything downstream of this
        // source, onto the computation scheduler before they join the merge.
        val fullScreenStateEvents = pluginPlayerApi
            .playerCommands
            .observeOn(schedulerProvider.computation())
            .map(::toFullScreenStateEvent)
        val volumeChangedEvents = pluginPlayerApi.playbackSpeed.map(::toVolumeChangedEvent)
        val pauseAdShownEvents = castConnected
            .filter(::isVisible)
            .map(::toPauseAdShownEvent)
        val lifecycleExitEvents = lifecycleExits
            .map(::toLifecycleExitEvent)

        // With mergeDelayError, an error from one source does not end the others. The merged
        // stream keeps emitting from the remaining sources and reports the error only after all of
        // them have terminated. Events are interleaved in arrival order.
        val rawEvents = Observable.mergeDelayError(
            listOf(
                playerStateEvents,
                progressQuartileEvents,
                videoRendererFormatEvents,
                adClickEvents,
                pauseAdStatusEvents,
                adInteractiveErrorEvents,
                closedCaptionStateEvents,
                audioLanguageEvents,
                fullScreenStateEvents,
                volumeChangedEvents,
                pauseAdShownEvents,
                lifecycleExitEvents,
            ),
        )

        // Pairing must wrap the raw events before correction runs, because correction works on
        // already paired values. Conversion results are Optional, so ofType(Some) removes events
        // that map to no adapter event.
        return useCases.correctPlayheadPositions(
            events = useCases.pairWithPlayheadPosition(
                events = rawEvents,
            ),
        )
            .map { toCorrectedAdapterEvent(useCases, it) }
            .ofType(OptionalResult.Some::class.java)
            .map { it.value as PlayerAdapterEvent }
    }

    private companion object {
        /**
         * The value is cast to AudioTrack. A TrackChange that carries any other value type throws,
         * which errors only the audio source because the merge delays errors.
         */
        fun toAudioLanguageEvent(it: TrackChange<*>): PerStreamEvent.AudioLanguageEvent {
            return PerStreamEvent.AudioLanguageEvent(
                language = (it.value as MediaTrack2.AudioTrack).languageCode,
            )
        }

        fun toFullScreenStateEvent(it: PlayerCommand): PerStreamEvent.FullScreenStateEvent {
            return PerStreamEvent.FullScreenStateEvent(it)
        }

        fun toVolumeChangedEvent(it: Float): PerStreamEvent.VolumeChangedEvent {
            return PerStreamEvent.VolumeChangedEvent(it)
        }

        /**
         * The identity predicate used with filter passes only true values through.
         */
        fun isVisible(it: Boolean): Boolean {
            return it
        }

        fun toPauseAdShownEvent(it: Boolean): PerStreamEvent {
            return PerStreamEvent.PauseAdShownEvent
        }

        fun toLifecycleExitEvent(it: Any): PerStreamEvent {
            return PerStreamEvent.LifecycleExitEvent
        }

        fun toPlayerStateEvent(it: PlayerEvent2): PerStreamEvent.PlayerStateEvent {
            return PerStreamEvent.PlayerStateEvent(it)
        }

        fun toVideoRendererFormatEvent(it: PlayerEvent.VideoRendererFormat): PerStreamEvent.VideoRendererFormatEvent {
            return PerStreamEvent.VideoRendererFormatEvent(it)
        }

        /**
         * The position pair is split so that the StreamPosition becomes at and the
         * ProgramDateTime's millis becomes playheadMs. A null result is turned into an Optional
         * because RxJava 2 does not allow map to emit null.
         */
        fun toCorrectedAdapterEvent(
            useCases: PerStreamUseCases,
            pair: Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>,
        ): OptionalResult<PlayerAdapterEvent> {
            val (event, positionAndTime) = pair
            return useCases.toAdapterEvent(
                event = event,
                at = positionAndTime.first,
                playheadMs = positionAndTime.second.millis,
            ).toOptionalResult()
        }

        fun toAdClickEvent(it: PluginAdEvent.AdClicked): PerStreamEvent {
            return PerStreamEvent.AdClickEvent
        }

        /**
         * The when expression evaluates to null for any AdEvent that is not one of the two error
         * types, and toOptionalResult turns that null into an empty result.
         */
        fun toAdInteractiveResult(it: AdEvent): OptionalResult<PerStreamEvent.AdInteractiveError> {
            return when (it) {
                is AdEvent.AdError -> PerStreamEvent.AdInteractiveError(it.exception)
                is AdEvent.AdLoadError -> PerStreamEvent.AdInteractiveError(it.exception)
                else -> null
            }.toOptionalResult()
        }
    }

    /**
     * These are the event types that travel through the pipeline before conversion. The object
     * subtypes carry no data, so only the arrival of their event matters, together with the
     * playhead position paired to it.
     */
    sealed class PerStreamEvent {
        data class PlayerStateEvent(val state: PlayerEvent2) : PerStreamEvent()
        data class ClosedCaptionStateEvent(val settings: ClosedCaptionSettings) : PerStreamEvent()
        data class AudioLanguageEvent(val language: String) : PerStreamEvent()
        data class PauseAdStatus(val visible: Boolean, val error: AdBreakEvent.AdLoadError?) : PerStreamEvent()
        data class AdInteractiveError(val exception: Exception) : PerStreamEvent()
        data class FullScreenStateEvent(val mode: PlayerCommand) : PerStreamEvent()
        data class VolumeChangedEvent(val level: Float) : PerStreamEvent()
        data class VideoRendererFormatEvent(val format: PlayerEvent.VideoRendererFormat) :
            PerStreamEvent()

        object AdClickEvent : PerStreamEvent()
        data class ProgressEvent(val mediaPosition: MediaPosition) : PerStreamEvent()
        object PauseAdShownEvent : PerStreamEvent()
        object LifecycleExitEvent : PerStreamEvent()
    }
}
