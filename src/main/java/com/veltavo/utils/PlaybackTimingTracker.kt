/*
 * Measures the startup phases of playback from player events and logs each one in milliseconds. At
 * the start of a phase, SystemClock.elapsedRealtime() is stored in a field; at the matching end,
 * that field is overwritten with the elapsed duration. Each field therefore holds a timestamp or a
 * duration depending on how far the sequence has got. The expected order is ContentResolveStart,
 * ContentResolveEnd, PlaybackStart, Buffering and Initialized, then PlaybackResume, where onPlay
 * reports the totals. Nothing is measured until subscribeToPlayerState is called, and dispose
 * stops it.
 */
package com.veltavo.utils

import android.os.SystemClock
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.disposables.CompositeDisposable

internal class PlaybackTimingTracker(
    private val playerStateObservable: BehaviorStore<PlayerEvent2>
) {
    /**
     * Zero means no measurement is in progress; onPlay checks this and resets it, so only the
     * first resume after a content resolve is reported.
     */
    private var overallStartTime: Long = 0
    private var contentResolveTime: Long = 0
    private var sessionStartTime: Long = 0
    private var playbackStartTime: Long = 0
    private var bufferingTime: Long = 0

    private val disposables = CompositeDisposable()

    fun subscribeToPlayerState() {
        playerStateObservable.observable
            .subscribe {
                // Initialized marks the end of buffering; events not listed are ignored.
                when (it) {
                    is PlayerEvent2.PlaybackStart -> onSessionStart()
                    is PlayerEvent2.ContentResolveStart -> onContentResolveStart()
                    is PlayerEvent2.ContentResolveEnd -> onContentResolveEnd()
                    is PlayerEvent2.Buffering -> onBufferStart()
                    is PlayerEvent2.Initialized -> onBufferEnd()
                    is PlayerEvent2.PlaybackResume -> onPlay()
                    else -> Unit
                }
            }.addTo(disposables)
    }

    private fun onContentResolveStart() {
        Logger.instance.logWarning("VST: onContentResolveStart")
        // The overall time and the content resolution time both start at this moment
        overallStartTime = SystemClock.elapsedRealtime()
        contentResolveTime = overallStartTime
    }

    private fun onContentResolveEnd() {
        Logger.instance.apply {
            logWarning("VST: onContentResolveEnd")
            // Example: a start at 10000 and an end at 10450 store 450.
            contentResolveTime = SystemClock.elapsedRealtime() - contentResolveTime
            logMessage("VST: Content resolution time: $contentResolveTime milliseconds")
        }
        // Set the session start time to current time so that we can capture that time separately
        sessionStartTime = SystemClock.elapsedRealtime()
    }

    private fun onSessionStart() {
        Logger.instance.apply {
            logWarning("VST: onSessionStart")
            // Relies on ContentResolveEnd having stored a timestamp here; otherwise the field
            // still holds its previous value.
            sessionStartTime = SystemClock.elapsedRealtime() - sessionStartTime
            logMessage("VST: Preparing Session Start: $sessionStartTime milliseconds")
        }
        // Set the playback start time to current time so that we can capture that time separately
        playbackStartTime = SystemClock.elapsedRealtime()
    }

    private fun onBufferStart() {
        Logger.instance.logWarning("VST: onBufferStart")
        bufferingTime = SystemClock.elapsedRealtime()
    }

    private fun onBufferEnd() {
        Logger.instance.apply {
            logWarning("VST: onBufferEnd")
            bufferingTime = SystemClock.elapsedRealtime() - bufferingTime
            logMessage("VST: Buffering time:          $bufferingTime milliseconds")
        }
    }

    private fun onPlay() {
        Logger.instance.apply {
            logWarning("VST: onPlay")
            if (overallStartTime != 0L) {
                // Buffering is subtracted so it is not counted twice. Example: playback start at
                // 20000, now 21000, buffering 300 gives 700.
                playbackStartTime = SystemClock.elapsedRealtime() - playbackStartTime - bufferingTime
                logMessage("VST: Playback start time:     $playbackStartTime milliseconds")
                overallStartTime = SystemClock.elapsedRealtime() - overallStartTime
                logMessage("VST: Overall start time:      $overallStartTime milliseconds")
                // Example: overall 2000, resolve 450, session 500, playback 700 and buffering 300
                // leave 50 ms unaccounted.
                logMessage("VST: Unaccounted time:        ${overallStartTime - contentResolveTime - sessionStartTime - playbackStartTime - bufferingTime} milliseconds")
                overallStartTime = 0
            }
        }
    }

    fun dispose() {
        // clear() keeps the container reusable, so subscribeToPlayerState can be called again.
        disposables.clear()
    }

    companion object
}
