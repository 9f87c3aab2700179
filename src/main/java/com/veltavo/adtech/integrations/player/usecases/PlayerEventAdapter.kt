/*
 * Converts per-stream events into the coordinator's playback, pause ad and interaction events. The
 * public entry wraps the playhead milliseconds as the program date time and dispatches on the
 * event's subtype to a private mapper. Every produced event carries the caller's stream position
 * and that timestamp, not a position held in the source event. Player state events are mapped by
 * the player event they hold, errors are translated through the enum mapper, and only that branch
 * can yield null.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.InteractionEvent
import com.veltavo.adtech.core.coordinator.events.PauseAdEvent
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.models.PlaybackError
import com.veltavo.adtech.integrations.player.PlayerEnumMapper
import com.veltavo.videoplayer.common.core.PlayerCommand
import com.veltavo.videoplayer.common.core.PlayerEvent2

class PlayerEventAdapter(
    private val lunaPlayerToDomainExt: PlayerEnumMapper
) : PerStreamLifecycleReactor.MapLunaPluginEventsToAdapterEventsUseCase {

    /**
     * playheadMs is used as the timestamp unchanged: playheadMs 42000 gives ProgramDateTime(42000)
     * on whatever event is built. Null comes back only from the player state branch, for states it
     * does not list.
     */
    override fun toAdapterEvent(event: PerStreamLifecycleReactor.PerStreamEvent, at: StreamPosition, playheadMs: Long): PlaybackEvent? =
        event.toAdapterEvent(at, ProgramDateTime(playheadMs))

    private fun PerStreamLifecycleReactor.PerStreamEvent.toAdapterEvent(at: StreamPosition, timestamp: ProgramDateTime):
        PlaybackEvent? {
        // The when has no else branch, so it must cover every PerStreamEvent subtype. Adding a
        // subtype means adding a branch here, or the code no longer compiles.
        return when (this) {
            is PerStreamLifecycleReactor.PerStreamEvent.PlayerStateEvent -> this.toPlayerStateEventOrNull(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.ProgressEvent -> this.toProgressEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.ClosedCaptionStateEvent -> this.toBufferEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.AudioLanguageEvent -> this.toSeekEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.FullScreenStateEvent -> this.toBitrateEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.VolumeChangedEvent -> this.toCastEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.VideoRendererFormatEvent -> this.toMetadataEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.PauseAdStatus -> this.toAdBreakEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.PauseAdShownEvent ->
                PlaybackEvent.CastConnected(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.LifecycleExitEvent ->
                PlaybackEvent.Exit(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.AdClickEvent ->
                InteractionEvent.ClickEvent(at, timestamp)
            is PerStreamLifecycleReactor.PerStreamEvent.AdInteractiveError ->
                InteractionEvent.AdInteractiveErrorEvent(at, timestamp, this.exception)
        }
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.PlayerStateEvent.toPlayerStateEventOrNull(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent? {
        // Only the listed player events have a coordinator counterpart. Any other PlayerEvent2
        // returns null, so nothing is reported for it.
        return when (state) {
            is PlayerEvent2.PlaybackResume -> PlaybackEvent.Play(position = position, pdt = timestamp)
            is PlayerEvent2.PlaybackEnd -> PlaybackEvent.Exit(position = position, pdt = timestamp)
            is PlayerEvent2.Buffering -> PlaybackEvent.Buffering(position = position, pdt = timestamp)
            is PlayerEvent2.Initialized -> PlaybackEvent.Buffered(position = position, pdt = timestamp)
            is PlayerEvent2.SeekStart -> PlaybackEvent.Seeking(position = position, pdt = timestamp)
            is PlayerEvent2.Idle -> PlaybackEvent.Seeked(position = position, pdt = timestamp)
            is PlayerEvent2.AdBreakStart -> PlaybackEvent.StreamComplete(position = position, pdt = timestamp)
            is PlayerEvent2.PlaybackPause -> PlaybackEvent.Pause(position = position, pdt = timestamp)
            is PlayerEvent2.VideoError -> {
                // mapErrorType is called in the mapper's scope to turn the player's error type
                // into the coordinator's error category.
                val errorType = with(lunaPlayerToDomainExt) { state.playerErrorType.mapErrorType() }
                // The error keeps the category, the simple class name of the player error type,
                // its code and the exception. A report can therefore name the exact error subclass
                // even when several subclasses share one category.
                PlaybackEvent.PlayerErrored(
                    position = position,
                    pdt = timestamp,
                    playerError = PlaybackError(
                        category = errorType,
                        type = state.playerErrorType::class.java.simpleName,
                        code = state.playerErrorType.code,
                        exception = state.exception
                    )
                )
            }
            else -> null
        }
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.AudioLanguageEvent.toSeekEvent(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent {
        return PlaybackEvent.AudioLanguageChanged(
            position = position,
            pdt = timestamp,
            audioLanguage = language
        )
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.ClosedCaptionStateEvent.toBufferEvent(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent {
        return PlaybackEvent.ClosedCaptionsChanged(
            position = position,
            pdt = timestamp,
            settings = settings
        )
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.FullScreenStateEvent.toBitrateEvent(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent {
        return PlaybackEvent.FullScreenChanged(
            position = position,
            pdt = timestamp,
            isFullScreen = mode is PlayerCommand.Release
        )
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.PauseAdStatus.toAdBreakEvent(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent {
        // An error takes precedence over visibility. A status with visible true and an error set
        // still becomes PauseAdErrorEvent, and only error-free statuses become shown or hidden
        // events.
        return if (error != null) {
            PauseAdEvent.PauseAdErrorEvent(position, timestamp, error.exception)
        } else {
            if (visible) {
                PauseAdEvent.PauseAdShownEvent(position, timestamp)
            } else {
                PauseAdEvent.PauseAdHiddenEvent(position, timestamp)
            }
        }
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.ProgressEvent.toProgressEvent(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent {
        // Only the duration comes from the event's media position; position and pdt come from the
        // caller. A media position with positionMs 10000 and durationMs 60000 yields mediaDuration
        // 60000 at the caller's position.
        return PlaybackEvent.Progress(
            position = position,
            pdt = timestamp,
            mediaDuration = Duration(mediaPosition.durationMs)
        )
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.VideoRendererFormatEvent.toMetadataEvent(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent {
        // Resolution is built from the format's width and height. A 1920 by 1080 format gives
        // Dims(1920, 1080), and the bit rate is passed on unchanged.
        return PlaybackEvent.StreamQualityChanged(
            position = position,
            pdt = timestamp,
            resolution = Dims(format.width, format.height),
            bitRate = format.bitRate
        )
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.VolumeChangedEvent.toCastEvent(
        position: StreamPosition,
        timestamp: ProgramDateTime
    ): PlaybackEvent {
        return PlaybackEvent.VolumeChanged(
            position = position,
            pdt = timestamp,
            level = level
        )
    }
}
