/*
 * Relays playback start, pause and stop callbacks. For each one, if the bridge reports ready, a
 * Unit is pushed on a subject and the bridge is then told to stop playback.
 */
package com.veltavo.utils.playback

import com.veltavo.exoplayer.PlayerEventBridge
import io.reactivex.subjects.PublishSubject

/**
 * Forwards playback callbacks to the [PlayerEventBridge]
 */
class PlaybackEventRelay(
    private val exoPlayerEventHandler: PlayerEventBridge
) : PlaybackListener {
    private val subject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    override fun onPlaybackStarted() {
        emitIfReady()
    }

    override fun onPlaybackPaused() {
        emitIfReady()
    }

    override fun onPlaybackStopped() {
        emitIfReady()
    }

    /**
     * Does nothing while the bridge is not ready.
     */
    private fun emitIfReady() {
        if (exoPlayerEventHandler.isReady()) {
            subject.onNext(Unit)
            exoPlayerEventHandler.stopPlayback()
        }
    }
}
