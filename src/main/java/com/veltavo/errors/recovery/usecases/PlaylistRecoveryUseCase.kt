/*
 * Retries the failed content through the shared player recovery with a limit of three. Once
 * retries run out, it falls back to restarting playback of the current item through the playlist
 * manager. A successful recovery is reported as a PlaylistException that holds the recovery
 * message and the last error.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.ErrorRecoveryAttributes
import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.PlayerErrorRecovery
import com.veltavo.errors.recovery.RecoveryDecision
import com.veltavo.errors.recovery.SuccessfulErrorRecoveryReport
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.playlist.PlaylistManager
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent

class PlaylistRecoveryUseCase(
    private val playlistProvider: PlaylistManager,
    exoPlayerWrapper: ExoPlayerController,
    playerStateEvent: BehaviorStore<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistrar,
    handler: Handler = Handler()
) : PlayerErrorRecovery(
    exoPlayerWrapper,
    playerStateEvent,
    errorRecoveryUseCaseRegistrar,
    handler,
    ErrorRecoveryAttributes(maxRetry = PLAYLIST_RETRY_COUNT_MAX)
) {

    companion object {
        /**
         * Passed to the base class as maxRetry in ErrorRecoveryAttributes.
         */
        private const val PLAYLIST_RETRY_COUNT_MAX: Int = 3
    }

    /**
     * The base class decides first. Only a non-retryable decision triggers the playlist fallback,
     * and then the caller gets a fresh RecoveryDecision instead of the exhausted one.
     */
    override fun recover(cause: Throwable): RecoveryDecision {
        val shouldRetryContent = super.recover(cause)
        if (!shouldRetryContent.retryable) {
            // Retries are exhausted: restart the current playlist item from the beginning
            playlistProvider.startPlayback(startPlaying = true)
            return RecoveryDecision()
        }
        return shouldRetryContent
    }

    override fun createReport(): SuccessfulErrorRecoveryReport {
        return SuccessfulErrorRecoveryReport(PlaylistException(recoveryMessage, lastError))
    }
}
