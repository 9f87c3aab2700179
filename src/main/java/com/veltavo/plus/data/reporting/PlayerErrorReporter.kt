/*
 * Watches a player event stream and reports every video error event as an exception, tagged with
 * the current user id. Error events are filtered first and then cast, and a failure in the stream
 * itself is only written to Timber.
 */
package com.veltavo.plus.data.reporting

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.reporting.api.ReportingService
import com.veltavo.videoplayer.common.core.PlayerEvent2 as VideoPlayerState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class PlayerErrorReporter(private val errorReporter: ReportingService, private val userFeature: UserFeature) {

    /**
     * The caller owns the returned Disposable and has to dispose it to stop reporting.
     */
    fun observePlayerErrors(playerStateObservable: Observable<VideoPlayerState>): Disposable =
        playerStateObservable
            .filter { isErrorState(it) }
            .subscribe(
                { reportPlayerError(it) },
                { logError(it) }
            )

    /**
     * A null state is not a VideoError, so it is filtered out.
     */
    private fun isErrorState(playerState: VideoPlayerState?) = playerState is VideoPlayerState.VideoError

    private fun reportPlayerError(videoPlayerState: VideoPlayerState) {
        // This cast cannot fail, because only states that passed isErrorState reach this method.
        videoPlayerState as VideoPlayerState.VideoError
        errorReporter.logException(
            videoPlayerState.exception,
            mapOf("UserId" to userFeature.userId)
        )
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    companion object
}
