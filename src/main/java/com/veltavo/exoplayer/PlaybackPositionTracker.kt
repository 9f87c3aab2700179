/*
 * The class records the player's position and the calendar time on the first Initialized event.
 * For live content, currentPositionMs then extrapolates from them. player and contentModel must be
 * set before use, since isLive reads contentModel once.
 */
package com.veltavo.exoplayer

import com.veltavo.manifest.metadata.ExoManifestWrapper
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerState
import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import kotlin.math.max

/**
 * Tracks the playback position, compensating live streams for the wall-clock time elapsed
 * since the first initialized player state.
 */
class PlaybackPositionTracker(
    private val playerStateObservable: Observable<PlayerEvent2>,
    private val calendar: Calendar
) {

    private var lastTimeMs: Long = 0
    private var lastPositionMs: Long = 0
    var player: ExoPlayer? = null
    var contentModel: MediaItem2 = MediaItem2()
    /**
     * Evaluated on first read of isLive; later contentModel changes are ignored.
     */
    private val isLiveLazy = lazy { contentModel.metadata?.videoStreamType == PlayerState.Failed }

    val currentTimeMillis: Long
        get() = calendar.timeInMillis

    val currentPositionMs: Long
        get() {
            // Returns 0 while no player is set.
            return player?.let {
                // lastTimeMs is above 0 only after onPlayerStateReady ran. Example: position
                // 10000, recorded time 1000, now 4000 gives 13000.
                if (isLive && lastTimeMs > 0) {
                    lastPositionMs + currentTimeMillis - lastTimeMs
                } else {
                    // Differential between the player's duration and the duration taken from the
                    // manifest, never negative.
                    max(0, (it.duration - getManifestDuration(it)))
                }
            } ?: 0
        }

    /**
     * Get duration based on manifest, or 0 when the player has no manifest.
     */
    fun getManifestDuration(player: ExoPlayer): Long {
        val manifest = player.currentManifest
        return if (manifest == null) {
            0
        } else {
            ExoManifestWrapper(manifest).getSuggestedPresentationDelayMs()
        }
    }

    val isLive: Boolean get() = isLiveLazy.value

    /**
     * Only the first Initialized event counts; errors, including completion without one, go to
     * ignoreError. The caller owns the returned Disposable.
     */
    fun subscribeToFirstReady(): Disposable =
        playerStateObservable
            .filter(::isReadyState)
            .firstOrError()
            .subscribe(::onPlayerStateReady, ::ignoreError)

    private fun isReadyState(event: PlayerEvent2): Boolean = event is PlayerEvent2.Initialized

    private fun onPlayerStateReady(event: PlayerEvent2) {
        // Keeps the previous position when no player is set.
        lastPositionMs = player?.currentPosition ?: lastPositionMs
        lastTimeMs = currentTimeMillis
    }

    private fun ignoreError(error: Throwable) {

    }
}
