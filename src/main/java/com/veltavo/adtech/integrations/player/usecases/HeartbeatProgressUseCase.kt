/*
 * Emits playback progress positions while content plays. Each PlaybackResume starts a fresh read
 * of content model positions, and the next stop event ends that read. Every position is wrapped as
 * a ProgressEvent.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.integrations.player.helpers.ContentModelSource
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

internal class HeartbeatProgressUseCase(
    private val heartbeatStep: Duration,
    private val playheadPositionProvider: ContentModelSource,
    private val schedulerProvider: SchedulerProvider
) : PerStreamLifecycleReactor.GenerateProgressEventsUseCase {

    override fun observeProgress(playerEvents: Observable<PlayerEvent2>): Observable<PerStreamLifecycleReactor.PerStreamEvent.ProgressEvent> {
        // share lets resume detection and stop detection read one upstream subscription instead of
        // subscribing to the player events twice.
        val sharedPlayerEvents = playerEvents.share()
        // These are the events that end the current resume's positions. Positions come again only
        // after the next PlaybackResume.
        val heartbeatEvents = sharedPlayerEvents.filter { playerEvent ->
            playerEvent.isHeartbeatEvent()
        }
        val heartbeatStepMs = heartbeatStep.milliseconds

        // switchMap disposes the previous position stream on each new resume, so two resumes in a
        // row never run two position streams at once.
        return sharedPlayerEvents
            .ofType<PlayerEvent2.PlaybackResume>()
            .observeOn(schedulerProvider.mainThread())
            .switchMap { playbackResume ->
                playheadPositionProvider.getContentModelWindow(heartbeatStepMs, heartbeatStepMs)
                    .distinctUntilChanged()
                    .takeUntil(heartbeatEvents)
            }
            .map { mediaPosition ->
                PerStreamLifecycleReactor.PerStreamEvent.ProgressEvent(mediaPosition)
            }
    }

    // Player events that end the current progress heartbeat.
    private fun PlayerEvent2.isHeartbeatEvent(): Boolean {
        return (
            this is PlayerEvent2.PlaybackEnd ||
                this is PlayerEvent2.Buffering ||
                this is PlayerEvent2.SeekStart ||
                this is PlayerEvent2.AdBreakStart ||
                this is PlayerEvent2.PlaybackPause ||
                this is PlayerEvent2.VideoError
            )
    }
}
