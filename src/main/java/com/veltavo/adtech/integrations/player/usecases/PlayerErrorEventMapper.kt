/*
 * Turns the player's event stream into domain playback events when a video error occurs. Only the
 * first VideoError is used, and it becomes two events: a PlayerErrored carrying the mapped error,
 * then an Exit, both at stream position zero and program date time zero.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.models.PlaybackError
import com.veltavo.adtech.integrations.player.PlayerEnumMapper
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import io.reactivex.Observable

/**
 * Emits PlaybackEvent.PlayerErrored followed by PlaybackEvent.Exit for the first player video error
 */
class PlayerErrorEventMapper(private val lunaPlayerToDomainExt: PlayerEnumMapper) : StreamEventsUseCase.PlayerErrorDetector {
    /**
     * take(1) completes the output after the first error, so later VideoErrors are ignored; with
     * no error, nothing is emitted.
     */
    override fun detect(playerEvents: Observable<PlayerEvent>): Observable<PlaybackEvent> =
            playerEvents
                    .ofType(PlayerEvent.VideoError::class.java)
                    .take(1)
                    .flatMap { it.emitErrorEvents() }

    /**
     * just keeps its order, so PlayerErrored always comes before Exit; the error's type comes from
     * the mapper's extension, and its name from the runtime class.
     */
    private fun PlayerEvent.VideoError.emitErrorEvents() = Observable.just<PlaybackEvent>(
            PlaybackEvent.PlayerErrored(
                    StreamPosition(0),
                    ProgramDateTime(0),
                    PlaybackError(
                            with(lunaPlayerToDomainExt) { playerErrorType.mapErrorType() },
                            playerErrorType::class.java.simpleName,
                            playerErrorType.code,
                            exception
                    )
            ),
            PlaybackEvent.Exit(StreamPosition(0), ProgramDateTime(0))
    )
}
