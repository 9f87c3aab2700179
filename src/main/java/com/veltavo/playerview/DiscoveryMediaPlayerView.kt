/*
 * A PlayerView subclass that gets its controller, ad plugin, controls and optional debug and touch
 * helpers from a Koin scope, and binds the controller to itself during construction.
 * setPlayerConfig then attaches a lifecycle owner, resets the player and subscribes to the
 * controller's streams. Each stream goes to a small private handler that toggles the window's
 * keep-screen-on flag, changes the released flag, releases everything or attaches the mini
 * controller. The subtitle bottom padding switches between a saved value, the attribute padding
 * and a play-next dimension. Measuring goes through an AspectRatioMeasurer that is fed by playback
 * status. release() disposes the subscriptions, controls and controller, and blocks any later
 * recreation of the controls.
 */
package com.veltavo.playerview

import android.content.Context
import android.content.res.Configuration
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.common.findActivity
import com.veltavo.common.findActivityFromView
import com.veltavo.debugoverlay.DebugOverlayConfirmationDialog
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.debugoverlay.TouchPatternTracker
import com.veltavo.di.KoinManager
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.playerview.controls.PlayerControlsView2
import com.veltavo.presenter.PlayerEvent
import com.veltavo.tracks.text.parseTextKind
import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.DimenIds
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.PlayerCommand as FullscreenModeChanged
import com.veltavo.videoplayer.common.core.VideoSize2 as VideoSize
import com.google.android.exoplayer2.ui.PlayerView
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import io.reactivex.disposables.CompositeDisposable

class DiscoveryMediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resolvedAttrs: PlayerViewAttributes = PlayerViewHolder.getOrCreateView(context, attrs),
    koinInstance: Koin = KoinManager.getOrStartKoin(context),
) : PlayerView(context, attrs, defStyleAttr), LifecycleObserver {
    // Set once this player has been released; no new controls are attached afterwards
    var released = false
    /**
     * Runs on every trackingEventSubject event, which lets attachPlayerControls work again.
     */
    fun clearReleasedFlag() {
        released = false
    }
    /**
     * Runs on every playbackEventSubject event; unlike clearReleasedFlag, it also resets the
     * visibility state of the current controls.
     */
    fun resumeAfterRelease() {
        released = false
        playerControls.resetVisibilityState()
    }
    /**
     * Baseline subtitle padding, read from subtitleView in setPlayerConfig; it stays 0 when there
     * is no subtitleView. It is the default for setBottomPaddingOfSubtitleView.
     */
    var subtitleBottomPadding = 0
    /**
     * getOrCreateScope reuses an existing scope with the id "playerSession", so views created in
     * the same Koin instance resolve from the same scope.
     */
    private val playerScope: Scope = koinInstance.getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)

    private val lifecycleProvider: LifecycleObserverRegistry by playerScope.inject()
    /**
     * These two are optional: they are null when the scope has no definition for them, and every
     * use of them is null-safe.
     */
    private val debugOverlay: PlayerDebugViewManager? = playerScope.getOrNull()
    private val touchInterceptor: TouchPatternTracker? = playerScope.getOrNull()

    var playerControls: PlayerControlsView2
    /**
     * A getter rather than a stored value, so it always reads the coordinator of the controls
     * currently attached, even after attachPlayerControls replaces them.
     */
    internal val overlayViewCoordinator get() = playerControls.overlayViewCoordinator

    /**
     * Resolved lazily on first access, which happens in init when bindPlayerView is called.
     */
    internal val discoveryPlayer: VideoPlayerController by playerScope.inject()

    internal val adTechDelegate: AdTechPlugin by playerScope.inject()

    /**
     * Cleared, not disposed, on each setPlayerConfig so it can be reused. Once release() disposes
     * it, RxJava disposes anything added later at once, so subscriptions made after release do not
     * stay live.
     */
    private val disposables = CompositeDisposable()

    /**
     * Tracks the video size and adjusts the measure specs of this view to it
     */
    private val videoSizeObserver = AspectRatioMeasurer(this)
    /**
     * Copied from config.isOfflinePlayback so controls recreated later get the same overlay
     * setting.
     */
    var playWhenReady = false
    /**
     * The controller is bound before this view registers as a lifecycle observer. The controls are
     * created last, with this view as their parameter.
     */
    init {
        Logger.logMessage("Creating DiscoveryMediaPlayerView - $this")
        discoveryPlayer.bindPlayerView(resolvedAttrs)
        discoveryPlayer.setPlayerView(this)

        isFocusable = true
        isFocusableInTouchMode = true

        lifecycleProvider.addObserver(this)

        // Must be assigned here because playerControls has no initializer.
        playerControls = playerScope.get { parametersOf(this) } // DI injection
    }

    /**
     * The order matters. The baseline subtitle padding is captured before the padding handlers
     * subscribe. The player is reset and old subscriptions are cleared before new ones are added,
     * so repeated calls do not stack handlers.
     */
    fun setPlayerConfig(lifecycleOwner: LifecycleOwner, config: PlayerConfig) {
        playWhenReady = config.isOfflinePlayback
        discoveryPlayer.setPlayerConfig(config)
        playerControls.setOverlayEnabled(config.isOfflinePlayback)

        lifecycleProvider.attach(lifecycleOwner)
        subtitleView?.let { subtitleBottomPadding = it.paddingBottom }

        val player = discoveryPlayer
        player.resetPlayer()
        this.disposables.clear()
        // listOfNotNull drops the debug overlay subscription when debugOverlay is null, and the
        // rest is spread into addAll.
        this.disposables.addAll(
            *listOfNotNull(
                player.adBreakEventSubject.observable.subscribe { onKeepScreenOffEvent(it) },
                player.trackingEventSubject.observable.subscribe { onPlaybackPausedEvent(it) },
                player.playbackEventSubject.observable.subscribe { onPlaybackResumedEvent(it) },
                player.uiEventSubject.observable.subscribe { onPlaybackReleasedEvent(it) },
                player.playbackStatus.subscribe { bindVideoSize(player, it) },
                player.playTrigger.subscribe { onKeepScreenOnEvent(it) },
                player.playPositionByPauseTrigger.subscribe { onKeepScreenOffChanged(it) },
                player.getFullscreenModeObservable().subscribe { onFullscreenModeChanged(it) },
                discoveryPlayer.controlsShownInFull.subscribe { this.updateSubtitlePadding(it) },
                discoveryPlayer.playNextOverlaySubject.observable.subscribe { this.onPlayNextStateChanged(it) },
                debugOverlay?.observeEnabled()?.subscribe { this.onDebugOverlayChanged(it) },
            ).toTypedArray()
        )

        player.setMuted(player.attributes.showCastButton)

        player.observeLifecycle(lifecycleOwner.lifecycle)
        applyPlayerConfig(player, config)

        // Cast connection metadata is passed on only for online playback.
        if (!config.isOfflinePlayback) {
            player.setMediaData(config.castConnectionMetadata)
        }

        debugOverlay?.subscribeToPlayerEvents()
    }

    /**
     * Fed by controlsShownInFull, so the argument means the controls are fully shown. Example:
     * with subtitlePaddingPx 48 and a saved padding of 0, true applies 48 and false applies 0.
     */
    fun updateSubtitlePadding(isPlaying: Boolean) {
        val paddingByPlayerState = when (isPlaying) {
            true -> discoveryPlayer.attributes.subtitlePaddingPx
            false -> subtitleBottomPadding
        }

        setBottomPaddingOfSubtitleView(paddingByPlayerState)
    }

    /**
     * released is set first so that a later configuration change cannot attach new controls.
     * Observers, subscriptions, controls and controller are then torn down, and PlayerViewHolder,
     * the default source of resolvedAttrs, is reset last.
     */
    fun release() {
        released = true
        lifecycleProvider.clear()
        disposables.dispose()
        playerControls.release()
        discoveryPlayer.releasePlayer()
        PlayerViewHolder.reset()
    }

    /**
     * Returns null and does nothing when the context's activity is not a FragmentActivity. It is
     * called on every fullscreen mode change.
     */
    fun bindActivityFragment() = (context.findActivity() as? FragmentActivity)?.let { discoveryPlayer.attachMiniController(it) }

    /**
     * Dismissing the play-next view or clicking it restores the saved padding, while showing it
     * raises the subtitles by the playNextSubtitlePadding dimension.
     */
    fun onPlayNextStateChanged(state: PlayNextEvent) {
        when (state) {
            is PlayNextEvent.ViewDismissed -> setBottomPaddingOfSubtitleView()
            is PlayNextEvent.PlayNextClicked -> setBottomPaddingOfSubtitleView()
            PlayNextEvent.Shown -> setBottomPaddingOfSubtitleView(paddingBottom = context.resources.getDimensionPixelSize(DimenIds.playNextSubtitlePadding))
        }
    }

    /**
     * Replaces the controls with a fresh instance from the scope after releasing the old one,
     * keeping the stored overlay setting. The parent notification is posted so it runs on a later
     * main-thread pass, not inside the current call.
     */
    fun attachPlayerControls() {
        if (released) return

        this.playerControls.release()
        playerControls = playerScope.get { parametersOf(this) } // DI injection
        playerControls.setOverlayEnabled(playWhenReady)

        if (parent is PlayerContainerView) {
            post {
                notifyParentLayoutRequest()
            }
        }
    }

    /**
     * Both work through the hosting activity's window and do nothing when no activity is found
     * from this view.
     */
    fun clearKeepScreenOn() = findActivityFromView()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    fun keepScreenOn() = findActivityFromView()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    private fun notifyParentLayoutRequest() = (this.parent as? PlayerContainerView)?.notifyViewUpdates()
    /**
     * The confirmation dialog is shown only when the overlay turns off and the host is an
     * AppCompatActivity.
     */
    fun onDebugOverlayChanged(enabled: Boolean) {
        if (!enabled) {
            (findActivityFromView() as? AppCompatActivity)?.let {
                it.supportFragmentManager?.let {
                    DebugOverlayConfirmationDialog().show(it, null)
                }
            }
        }
    }

    /**
     * Only a change to portrait recreates the controls; other orientations keep the current ones.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            attachPlayerControls()
        }
    }

    /**
     * The incoming specs are replaced by the measurer's result, which follows the last video size,
     * before PlayerView measures.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val videoSize = videoSizeObserver.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(videoSize.width, videoSize.height)
    }

    /**
     * The controller wraps the state that super saves and unwraps it before super restores it, so
     * the two must stay symmetric.
     */
    override fun onRestoreInstanceState(state: Parcelable?) = super.onRestoreInstanceState(discoveryPlayer.onRestoreInstanceState(state))
    override fun onSaveInstanceState(): Parcelable? = discoveryPlayer.onSaveInstanceState(super.onSaveInstanceState())
    /**
     * The touch tracker sees each event after PlayerView has handled it, and it never changes the
     * returned result.
     */
    override fun onTouchEvent(event: MotionEvent) = super.onTouchEvent(event).also {
        touchInterceptor?.onTouchEvent(event)
    }

    /**
     * Applies the given player config to the player controller.
     */
    fun applyPlayerConfig(playerController: VideoPlayerController, controllerConfig: PlayerConfig) {
        Logger.logMessage("Player config: $controllerConfig")
        playerController.apply {
            setLanguages(controllerConfig.preferredAudioLanguages)
            setAvailableLanguages(controllerConfig.preferredCaptionsLanguages)
            // Optional config fields that are null leave the controller's current setting
            // unchanged, and a caption kind that parseTextKind rejects is ignored.
            controllerConfig.closedCaptionsEnabled?.let { setVisible(it) }
            controllerConfig.preferredCaptionsKind?.let { kind ->
                parseTextKind(kind)?.let { type ->
                    setTextType(type)
                }
            }
            controllerConfig.partnerLogoUrl?.let { setLabel(it) }
        }
    }

    /**
     * Stores the new video size, then emits this view's size from its latest measure pass.
     */
    private fun bindVideoSize(player: VideoPlayerController, playbackState: VideoSize) {
        videoSizeObserver.setVideoSize(playbackState)
        player.playerStateSubject.emit(VideoSize(this.measuredWidth, this.measuredHeight))
    }

    /**
     * Does nothing when subtitleView is null; otherwise it keeps the other three paddings.
     */
    private fun setBottomPaddingOfSubtitleView(paddingBottom: Int = subtitleBottomPadding) {
        subtitleView?.setPadding(
            subtitleView!!.paddingLeft,
            subtitleView!!.paddingTop,
            subtitleView!!.paddingRight,
            paddingBottom
        )
    }

    // region Player State Handling Delegates
    private fun onKeepScreenOffEvent(event: PlayerEvent) = this.clearKeepScreenOn()
    private fun onPlaybackPausedEvent(event: PlayerEvent) = this.clearReleasedFlag()
    private fun onPlaybackResumedEvent(event: PlayerEvent) = this.resumeAfterRelease()
    /**
     * Any event on uiEventSubject releases the whole view.
     */
    private fun onPlaybackReleasedEvent(event: PlayerEvent) = this.release()
    private fun onKeepScreenOnEvent(event: PlayerEvent.GenericEvent) = this.keepScreenOn()
    private fun onKeepScreenOffChanged(event: PlayerEvent.GenericEvent) = this.clearKeepScreenOn()
    /**
     * The event content is ignored; each emission only tries to attach the mini controller.
     */
    private fun onFullscreenModeChanged(fullscreenModeChanged: FullscreenModeChanged) = this.bindActivityFragment()
    // endregion
}
