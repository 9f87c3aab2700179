/*
 * Adds segment entries to the debug store and prunes them as playback moves on. start adds two
 * subscriptions to one set. Analytics events add audio or video segment entries. A 500 ms timer,
 * observed on the main thread, reads the current cast position and asks the store to remove
 * entries older than it. release clears the set, which stays usable for another start.
 */
package com.veltavo.debugoverlay.tracking

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.presenter.PlaybackEventFilter
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.TrackType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SegmentInformationTracker(
    private val exoPlayerEventHandler: PlayerEventBridge,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerEventsCoordinator: PlaybackEventFilter
) : DebugOverlayTracker {

    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscriptions.addAll(
            exoPlayerEventHandler.analyticsStream
                .subscribe(::onPlayerEvent),

            Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(::fetchPosition)
                .subscribe(::pushPosition)
        )
    }

    /**
     * The interval tick count is unused; each tick only reads the coordinator's current cast
     * position.
     */
    private fun fetchPosition(interval: Long) = playerEventsCoordinator.getCastPosition()

    private fun pushPosition(position: Long) {
        extraDebugInfoHelper.removeOlderThan(position)
    }

    private fun onPlayerEvent(event: PlayerEvent) {
        // Only PlaybackStopped events add segments here; errorType picks audio or video, and any
        // other type adds nothing.
        if (event is PlayerEvent.PlaybackStopped) {
            when (event.errorType) {
                // durationMs becomes startTime and positionMs becomes endTime, each 0 when
                // missing; a null contentId is left out, so the URL is then just the title.
                TrackType.AUDIO -> extraDebugInfoHelper.addInformation(
                    "AudioSegmentUrl",
                    DebugInformation.AudioSegment(
                        event.durationMs ?: 0,
                        event.positionMs ?: 0,
                        (event.contentId ?: "") + event.title
                    )
                )
                TrackType.VIDEO -> extraDebugInfoHelper.addInformation(
                    "VideoSegmentUrl",
                    DebugInformation.VideoSegment(
                        event.durationMs ?: 0,
                        event.positionMs ?: 0,
                        (event.contentId ?: "") + event.title
                    )
                )
                else -> { }
            }
        }
    }

    override fun release() {
        subscriptions.clear()
    }

    private companion object
}
