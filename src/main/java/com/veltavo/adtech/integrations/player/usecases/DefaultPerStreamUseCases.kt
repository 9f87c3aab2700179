/*
 * Combines six separate per-stream use cases behind the single PerStreamUseCases interface that
 * PerStreamLifecycleReactor depends on. Each override forwards its arguments unchanged to one
 * delegate and returns that delegate's result, with no state of its own. The secondary constructor
 * builds the default delegates from four shared dependencies. It passes the same playhead position
 * source to both the heartbeat progress use case and the playhead pairing use case, and the same
 * scheduler provider to the closed caption and heartbeat use cases.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent as PlayerAdapterEvent
import com.veltavo.adtech.integrations.player.PlayerEnumMapper
import com.veltavo.adtech.integrations.player.helpers.ContentModelSource
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.CorrectPlayheadPositionsAfterSeekingUseCase
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.GenerateProgressEventsUseCase
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.PerStreamEvent
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.MapLunaPluginEventsToAdapterEventsUseCase
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.PairPluginEventWithPlayheadPositionUseCase
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.PerStreamUseCases
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.ReactToClosedCaptionStateChangesUseCase
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.ReactToPauseAdChangesUseCase
import com.veltavo.tracks.MediaTrack2
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.TrackChange
import io.reactivex.Observable

/**
 * The primary constructor takes each use case as a separate dependency, so any single step of the
 * reactor's pipeline can be replaced without rebuilding the others.
 */
class DefaultPerStreamUseCases(
    private val reactToClosedCaptionStateChangesUseCase: ReactToClosedCaptionStateChangesUseCase,
    private val reactToPauseAdChangesUseCase: ReactToPauseAdChangesUseCase,
    private val generateProgressEventsUseCase: GenerateProgressEventsUseCase,
    private val pairPluginEventWithPlayheadPositionUseCase: PairPluginEventWithPlayheadPositionUseCase,
    private val correctPlayheadPositionsAfterSeekingUseCase: CorrectPlayheadPositionsAfterSeekingUseCase,
    private val mapLunaPluginEventsToAdapterEventsUseCase: MapLunaPluginEventsToAdapterEventsUseCase,
) : PerStreamUseCases {

    /**
     * The heartbeat use case emits progress from the same ContentModelSource that
     * PlayheadPdtUseCase reads for pairing, so generated progress and paired positions come from
     * one playhead source. The heartbeatStep value only reaches HeartbeatProgressUseCase.
     */
    constructor(
        heartbeatStep: Duration,
        playheadPositionProvider: ContentModelSource,
        lunaPlayerToDomainExt: PlayerEnumMapper,
        schedulerProvider: SchedulerProvider,
    ) : this(
        ClosedCaptionUseCase(schedulerProvider),
        PauseAdEventUseCase(),
        HeartbeatProgressUseCase(
            heartbeatStep, playheadPositionProvider, schedulerProvider,
        ),
        PlayheadPdtUseCase(playheadPositionProvider),
        SeekStateTransformer(),
        PlayerEventAdapter(lunaPlayerToDomainExt),
    )

    override fun observePauseAdStatus(
        isPauseAdVisibleEvents: Observable<Boolean>,
        pauseAdFailureEvents: Observable<AdBreakEvent.AdLoadError>
    ): Observable<PerStreamEvent.PauseAdStatus> {
        return reactToPauseAdChangesUseCase.observePauseAdStatus(
            isPauseAdVisibleEvents, pauseAdFailureEvents,
        )
    }

    override fun observeClosedCaptionState(
        closedCaptionEnabledState: Observable<TrackChange<Boolean>>,
        closedCaptionLanguageState: Observable<TrackChange<MediaTrack2.CaptionTrack>>
    ): Observable<PerStreamEvent.ClosedCaptionStateEvent> {
        return reactToClosedCaptionStateChangesUseCase.observeClosedCaptionState(
            closedCaptionEnabledState, closedCaptionLanguageState,
        )
    }

    /**
     * The result pairs each event with a StreamPosition and a ProgramDateTime. The reactor feeds
     * this output straight into correctPlayheadPositions, so this step must run first.
     */
    override fun pairWithPlayheadPosition(
        events: Observable<PerStreamEvent>,
    ): Observable<Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>> {
        return pairPluginEventWithPlayheadPositionUseCase.pairWithPlayheadPosition(events)
    }

    override fun observeProgress(
        playerEvents: Observable<PlayerEvent2>
    ): Observable<PerStreamEvent.ProgressEvent> {
        return generateProgressEventsUseCase.observeProgress(playerEvents)
    }

    /**
     * The input and output have the same shape, so the correction can rewrite the paired positions
     * without changing which events pass through.
     */
    override fun correctPlayheadPositions(
        events: Observable<Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>>
    ): Observable<Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>> {
        return correctPlayheadPositionsAfterSeekingUseCase.correctPlayheadPositions(events)
    }

    /**
     * A null result means the event has no adapter counterpart. The reactor wraps it as an empty
     * Optional and drops it before emitting.
     */
    override fun toAdapterEvent(
        event: PerStreamEvent,
        at: StreamPosition,
        playheadMs: Long
    ): PlayerAdapterEvent? {
        return mapLunaPluginEventsToAdapterEventsUseCase.toAdapterEvent(event, at, playheadMs)
    }
}
