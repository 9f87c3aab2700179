package com.veltavo.presenter

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.veltavo.ads.AdController
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.playlist.PlaylistManager
import com.veltavo.plugin.PluginManager
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The player view's session: ties the host's lifecycle to the player, starts the playlist's
 * current item and restarts it on request. Media keys reach it first; while an ad plays, pause
 * and play go to the ad.
 */
class DiscoveryPlayerViewPresenter(
    context: Context,
    private val adControl: AdControl,
    private val playlistProvider: PlaylistManager,
    playerAdManager: AdController,
    private val exoPlayerLifecycleObserver: ExoPlayerLifecycleObserver,
    private val playerEvents: EventSubject<PlayerEvent>,
    private val playerStates: Observable<PlayerEvent2>
) : PlayerLifecycle {

    private var initialized = false
    private var plugins: PluginManager? = null
    private var pluginEvents: Disposable? = null
    private val pluginLifecycle = LifecycleEventObserver { _, event -> plugins?.notifyLifecycleEvent(LifecycleEvent.valueOf(event.name)) }

    override fun initialize(component: PluginManager, lifecycle: Lifecycle) {
        lifecycle.addObserver(exoPlayerLifecycleObserver)
        // The session's plugins hear of each loaded item (the SSAI plugin hands it on to the player), of the player's states
        // and of the host's lifecycle.
        plugins = component
        pluginEvents?.dispose()
        pluginEvents = CompositeDisposable(playerEvents.observable.subscribe(component::onVideoMetaData),
            playerStates.subscribe(component::notifyPlayerState))
        lifecycle.addObserver(pluginLifecycle)
        component.getSsaiPlugin()?.let(playlistProvider::setSsaiPlugin)
        initialized = true
        playlistProvider.startPlayback(startPlaying = playlistProvider.autoPlay)
    }

    override fun isInitialized(): Boolean = initialized

    /**
     * Resolves and loads the current item again, as after an error or a purchase.
     */
    override fun clearPlayer() {
        if (initialized) {
            playlistProvider.startPlayback(startPlaying = true)
        }
    }

    override fun handleKeyEvent(keyEvent: KeyEvent?) {
        if (keyEvent?.action != KeyEvent.ACTION_UP || !adControl.isAdPlaying()) return
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PAUSE -> adControl.pauseAds()
            KeyEvent.KEYCODE_MEDIA_PLAY -> adControl.resumeAds()
        }
    }
}
