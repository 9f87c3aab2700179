/*
 * Waits for cast playback to reach a target by polling every 500 ms on the main thread. Each tick
 * reads the position and prunes older debug entries, and the Single succeeds with the first
 * position that passes both checks, logging the match.
 */
package com.veltavo.utils

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.presenter.PlaybackEventFilter
import com.veltavo.utils.log.Logger
import io.reactivex.Single
import java.util.concurrent.TimeUnit

internal class PlaybackPositionWaiter(private val playerEventsCoordinator: PlaybackEventFilter, private val extraDebugInfoHelper: DebugInfoStore) {
    private fun updateDebugPosition(): Long {
        val currentPositionInContentTime = playerEventsCoordinator.getCastPosition()
        extraDebugInfoHelper.removeOlderThan(currentPositionInContentTime)
        return currentPositionInContentTime
    }

    /**
     * True when the position is at most one second short of the threshold or past it; for example,
     * a threshold of 55000 accepts 54000 and later.
     */
    private fun isBeforeTarget(targetMs: Long, currentPositionInContentTime: Long): Boolean {
        val adjustedTargetMs = targetMs - 1000

        return currentPositionInContentTime >= adjustedTargetMs
    }

    /**
     * The target must be positive and already reached, so a target of 0 or below never matches and
     * polling continues.
     */
    private fun isWithinRange(targetMs: Long, currentPositionInContentTime: Long): Boolean {
        return targetMs in 1L..currentPositionInContentTime
    }

    // Log the position match event and return the current position
    private fun logPositionMatch(targetMs: Long, currentPositionInContentTime: Long): Long {
        Logger.logMessage("POSITION MATCH: current: $currentPositionInContentTime - target: $targetMs")
        return currentPositionInContentTime
    }

    // Poll the playback position until it is in range of the target ms
    fun listenForPlaybackPosition(targetMs: Long, timeLowerThresholdMs: Long): Single<Long> {
        Logger.logMessage("listenForPlaybackPosition: $targetMs")
        return io.reactivex.Observable.interval(500L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map {
                // Pruning runs on every tick before the filters, even while the target is still
                // unmet.
                updateDebugPosition()
            }
            .filter { isBeforeTarget(timeLowerThresholdMs, it) }
            .filter { isWithinRange(targetMs, it) }
            .map { logPositionMatch(targetMs, it) }
            .first(0L)
    }
}
