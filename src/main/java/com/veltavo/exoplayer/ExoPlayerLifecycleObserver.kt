package com.veltavo.exoplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.presenter.PlayerEvent
import com.veltavo.utils.lifecycle.AppLifecycle
import com.veltavo.videoplayer.EventSubject

/**
 * Turns the lifecycle of the screen that hosts the player into player events: started, paused,
 * resumed, sent to the background (playback attempt to keep, the player is let go), back from the
 * background (refresh) and destroyed (release).
 */
class ExoPlayerLifecycleObserver : DefaultLifecycleObserver {

    val startSubject = EventSubject<PlayerEvent>()
    val pauseSubject = EventSubject<PlayerEvent>()
    val resumeSubject = EventSubject<PlayerEvent>()
    val playbackAttemptSubject = EventSubject<PlayerEvent>()
    val refreshSubject = EventSubject<PlayerEvent>()
    val releaseSubject = EventSubject<PlayerEvent>()

    /**
     * Told whether the app is in the foreground as the host starts and stops.
     */
    var playerLifecycleHelper: AppLifecycle? = null

    private var stopped = false

    override fun onStart(owner: LifecycleOwner) {
        playerLifecycleHelper?.setForeground(true)
        startSubject.emit(PlayerEvent.GenericEvent)
        if (stopped) {
            stopped = false
            refreshSubject.emit(PlayerEvent.GenericEvent)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeSubject.emit(PlayerEvent.GenericEvent)
    }

    override fun onPause(owner: LifecycleOwner) {
        pauseSubject.emit(PlayerEvent.GenericEvent)
    }

    override fun onStop(owner: LifecycleOwner) {
        playerLifecycleHelper?.setForeground(false)
        stopped = true
        playbackAttemptSubject.emit(PlayerEvent.GenericEvent)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        releaseSubject.emit(PlayerEvent.GenericEvent)
    }
}
