/*
 * A ConstraintLayout stacks four children: the media player view, a client ad view, an error view
 * and a debug overlay. It forwards playback commands, playlist calls and observable lookups to the
 * single controller held by the media player view. Its collaborators are resolved lazily through
 * Koin, several of them from a shared "playerSession" scope. pauseAds, resumeAds and showErrorView
 * decide which of the three content layers is visible. startPlayerSession must run before
 * playback, because it wires plugins, ads, connectivity, errors, the playlist and finally the
 * presenter, in that order.
 */
package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.veltavo.ads.AdController
import com.veltavo.ads.client.AdClientView
import com.veltavo.common.findActivityFromView
import com.veltavo.common.isTelevision
import com.veltavo.debugoverlay.KeyPatternTracker
import com.veltavo.debugoverlay.PlayerDebugOverlayView
import com.veltavo.di.KoinManager
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.errors.ErrorView
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.errors.PlayerErrorView
import com.veltavo.exoplayer.SeekMediator
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.plugin.PlayerApiPlugin
import com.veltavo.plugin.PluginManager
import com.veltavo.presenter.AdControl
import com.veltavo.presenter.PlayerLifecycle
import com.veltavo.utils.connectivity.MobileNetworkCallback
import com.veltavo.utils.connectivity.NetworkMonitor
import com.veltavo.utils.connectivity.NetworkStatus
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.LayoutIds
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.ads.AdTimeRange
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.NextItemReason
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerCommand
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.core.SeekRequest
import com.veltavo.videoplayer.common.core.ToggleState
import com.veltavo.videoplayer.common.core.TrackChange
import com.veltavo.videoplayer.common.core.VideoSize2
import com.veltavo.videoplayer.common.events.AnalyticsEvent
import com.veltavo.videoplayer.common.events.BooleanEvent
import com.veltavo.videoplayer.common.mediasession.MediaSessionAction
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.click.ClickAdContext
import com.veltavo.videoplayer.common.plugin.ads.client.AdClient
import com.veltavo.videoplayer.common.plugin.ads.client.AdClientListener
import com.veltavo.videoplayer.common.plugin.ads.client.AdClientOptions
import com.veltavo.videoplayer.common.providers.ContentProvider2
import com.veltavo.videoplayer.common.providers.ProviderResult
import com.veltavo.skipsection.Section as SkipSection
import com.veltavo.tracks.MediaTrack2
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.parameter.parametersOf
import io.reactivex.Observable

open class PlayerContainerView : ConstraintLayout,
    PlayerObservables,
    Playlist,
    AdClientListener,
    AdControl,
    ErrorView {

    /**
     * Each Lazy is unwrapped by a getter below, so a dependency is created on first read rather
     * than in the constructor.
     */
    private val playerAdManagerLazy: Lazy<AdController>
    private val connectivityProviderLazy: Lazy<NetworkMonitor>
    private val streamOverMobileUseCaseLazy: Lazy<NetworkStatus>
    private val connectivityCallbackLazy: Lazy<MobileNetworkCallback>
    /**
     * This is lateinit because the error-handler parameter block reads it, yet it is only assigned
     * after inflation. Resolving errorHandlerLazy before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerErrorView: PlayerErrorView

    private val playerView: DiscoveryMediaPlayerView
    internal val adClientView: AdClientView
    internal val debugOverlay: KeyPatternTracker?
    internal var debugOverlayView: PlayerDebugOverlayView
    internal val adClickContext: ClickAdContext
    /**
     * Callbacks that receive the player view. Each one runs once when registered and again
     * whenever notifyViewUpdates is called.
     */
    internal val updateRequests = mutableListOf<(View) -> Unit>()
    private val pluginDelegateLazy: Lazy<PlayerApiPlugin>
    private val presenterLazy: Lazy<PlayerLifecycle>
    private val errorHandlerLazy: Lazy<PlayerErrorHandler>
    private val seekMediatorLazy: Lazy<SeekMediator>

    private val playerAdManager: AdController
        get() = playerAdManagerLazy.value

    private val playerViewPresenter: PlayerLifecycle
        get() = presenterLazy.value

    private val seekMediator: SeekMediator
        get() = seekMediatorLazy.value

    private val playerErrorHandler: PlayerErrorHandler
        get() = errorHandlerLazy.value

    private val streamOverMobileUseCase: NetworkStatus
        get() = streamOverMobileUseCaseLazy.value

    private val connectivityProvider: NetworkMonitor
        get() = connectivityProviderLazy.value

    private val connectivityCallback: MobileNetworkCallback
        get() = connectivityCallbackLazy.value

    private val pluginDelegate: PlayerApiPlugin
        get() = pluginDelegateLazy.value

    val retryObservable: Observable<Unit>

    private val primaryPlayer: VideoPlayerController

    private val secondaryPlayer: VideoPlayerController

    private val playlistPlayer: VideoPlayerController

    /**
     * JvmOverloads generates the constructors that Java and XML inflation need. Default arguments
     * are evaluated left to right, so resolvedAttrs already exists when the player view and ad
     * view defaults are built, and both views share the same attributes.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        resolvedAttrs: PlayerViewAttributes = PlayerViewHolder.getOrCreateView(
            context,
            attrs
        ),
        discoveryMediaPlayerView: DiscoveryMediaPlayerView = DiscoveryMediaPlayerView(
            context,
            attrs,
            defStyleAttr,
            resolvedAttrs
        ),
        clientAdView: AdClientView = AdClientView(context, attrs, defStyleAttr, resolvedAttrs),
        adClickPluginContext: ClickAdContext = ClickAdContext(context)
    ) : super(context, attrs, defStyleAttr) {
        this.playerView = discoveryMediaPlayerView
        this.adClientView = clientAdView
        this.adClickContext = adClickPluginContext
        // All three controller fields get the same discoveryPlayer instance, so a call through any
        // of them reaches one controller.
        primaryPlayer = discoveryMediaPlayerView.discoveryPlayer
        secondaryPlayer = discoveryMediaPlayerView.discoveryPlayer
        discoveryMediaPlayerView.discoveryPlayer
        playlistPlayer = discoveryMediaPlayerView.discoveryPlayer

        // inject returns a Lazy, so this parameter lambda runs on first access and passes in the
        // context, this view and the player controller.
        val koin = KoinManager.getOrStartKoin(context)
        playerAdManagerLazy = koin.inject<AdController> {
            parametersOf(context, this, playerView.discoveryPlayer)
        }

        // One of the presenter's parameters is playerAdManager, so resolving the presenter also
        // forces the ad controller to be resolved.
        presenterLazy = KoinManager.getOrStartKoin(context).inject<PlayerLifecycle> {
            parametersOf(
                context,
                this,
                playerView.discoveryPlayer.playlist,
                playerAdManager
            )
        }
        pluginDelegateLazy = KoinManager.getOrStartKoin(context).inject<PlayerApiPlugin> {
            parametersOf(playerView.discoveryPlayer)
        }
        // getOrCreateScope returns the existing scope when one with this id already exists. Every
        // lookup made with the same id and qualifier therefore resolves from that one scope.
        connectivityProviderLazy = KoinManager.getOrStartKoin(context)
            .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
            .inject<NetworkMonitor>()
        streamOverMobileUseCaseLazy = KoinManager.getOrStartKoin(context)
            .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
            .inject<NetworkStatus>()
        connectivityCallbackLazy = KoinManager.getOrStartKoin(context)
            .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
            .inject<MobileNetworkCallback>()

        // This is resolved eagerly with getOrNull. It is null when no tracker is declared, and in
        // that case dispatchKeyEvent skips forwarding keys to it.
        debugOverlay = KoinManager.getOrStartKoin(context)
            .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
            .getOrNull<KeyPatternTracker>()
        // The parameter block reads playerErrorView and the two network objects only when the
        // handler is first resolved. That first resolution happens at the errorHandler assignment,
        // which comes after the error view is inflated.
        errorHandlerLazy = KoinManager.getOrStartKoin(context).inject<PlayerErrorHandler> {
            parametersOf(
                this,
                playerErrorView,
                playerView.discoveryPlayer,
                connectivityProvider,
                streamOverMobileUseCase
            )
        }
        seekMediatorLazy = KoinManager.getOrStartKoin(context).inject<SeekMediator>()

        Logger.logMessage("Creating DiscoveryPlayerView - $this")
        // Inflating with attachToRoot false leaves the order to the addView calls below. In that
        // order, later children draw above earlier ones: the player is at the bottom, then the ad
        // view and the error view, with the debug overlay on top.
        playerErrorView = LayoutInflater.from(context)
            .inflate(LayoutIds.errorLayoutId, this, false) as PlayerErrorView
        debugOverlayView = LayoutInflater.from(context)
            .inflate(LayoutIds.debugOverlayLayoutId, this, false) as PlayerDebugOverlayView
        playerErrorView.errorHandler = playerErrorHandler
        // The listener is installed before the player view is added, so adding it fires
        // onChildViewAdded and schedules the first notifyViewUpdates.
        setupHierarchyListener()
        addView(discoveryMediaPlayerView)
        addView(clientAdView)
        addView(playerErrorView)
        addView(debugOverlayView)
        // Reading playerErrorHandler here resolves the handler if it has not been resolved yet.
        // The handler's error stream is then exposed as the retry signal.
        retryObservable = playerErrorHandler.errorObservable
    }

    /**
     * Shows the content player and hides both the ad layer and the error layer.
     */
    override fun pauseAds() {
        playerView.visibility = View.VISIBLE
        adClientView.visibility = View.GONE
        playerErrorView.visibility = View.GONE
    }

    /**
     * Creates a plugin manager from the registry, plugin delegate and seek mediator. It then
     * builds the plugins against an ad container made of the player's ad tech delegate, the ad
     * client view and the click context. startPlayerSession hands the same manager to both the ad
     * controller and the presenter.
     */
    internal fun createPluginFactory(pluginRegistry: PluginRegistry): PluginManager {
        val pluginFactory = PluginManager(pluginRegistry, pluginDelegate, seekMediator)
        pluginFactory.buildPlugins(
            AdPluginContainer(
                playerView.adTechDelegate,
                adClientView,
                adClickContext
            )
        )
        return pluginFactory
    }

    /**
     * Calling this resolves the presenter through Koin if it has not been resolved yet.
     */
    internal fun isPresenterInitialized(): Boolean = playerViewPresenter.isInitialized()

    /** True while the player's cast state is connected. */
    fun isCasting(): Boolean = primaryPlayer.castStateSubject.value == CastState.Connected

    /**
     * Playback commands delegate directly to the shared controller, and this view keeps no
     * playback state of its own.
     */
    open fun stop() {
        secondaryPlayer.stop(true)
    }

    open fun pause() {
        secondaryPlayer.pause()
    }

    open fun play() {
        secondaryPlayer.resume()
    }

    open fun release() {
        secondaryPlayer.releasePlayer()
    }

    open fun reload() {
        secondaryPlayer.retry()
    }

    open fun hasNextItem(): Boolean = playlistPlayer.hasNext()

    fun getPlaybackPosition(realPlayback: Boolean): Long {
        return secondaryPlayer.getCurrentPosition(realPlayback)
    }

    fun seekTo(position: Long, seekInitiator: ControlSource) {
        secondaryPlayer.seekTo(position, seekInitiator)
    }

    open fun setVolume(volume: Float) {
        secondaryPlayer.setPlaybackSpeed(volume)
    }

    /**
     * The Playlist interface methods below all delegate to the shared controller.
     */
    override fun addAllItems(videoItems: List<MediaItem2>, startPlayFromIndex: Int) {
        playlistPlayer.addAllItems(videoItems, startPlayFromIndex)
    }

    override fun playNext(initiator: PlaybackTrigger, playbackType: NextItemReason) {
        playlistPlayer.playNext(initiator, playbackType)
    }

    override fun playItem(videoItem: MediaItem2, initiator: PlaybackTrigger) {
        playlistPlayer.playItem(videoItem, initiator)
    }

    override fun addItem(videoItem: MediaItem2, positionIndex: Int) {
        playlistPlayer.addItem(videoItem, positionIndex)
    }

    override fun isEmpty(): Boolean = playlistPlayer.isEmpty()

    override fun getCurrentItem(): MediaItem2 = playlistPlayer.getCurrentItem()

    override fun getAdEventObservable(): Observable<AdEvent> =
        primaryPlayer.getAdEventObservable()

    open fun getAdCuePointsObservable(): Observable<List<AdTimeRange>> =
        primaryPlayer.adData

    open fun getAdImpl(): AdClientOptions = adClientView.adImpl

    /**
     * The non-null assertion throws a NullPointerException when the ad client view returns no ad
     * layout.
     */
    open fun getAdViewLayout(): FrameLayout = adClientView.getAdViewLayout()!!

    open fun getSeekRequestObservable(): Observable<SeekRequest> =
        primaryPlayer.playbackProgressStatus

    open fun getPlaybackProgress(): Long =
        secondaryPlayer.getStreamPosition()

    open fun getPlayerState(): PlayerEvent2 =
        secondaryPlayer.getPlayerState()

    open fun getRwdSpeedFactorObservable(): Observable<Int> {
        return primaryPlayer.exitPIPMode
    }

    open fun getFfSpeedFactorObservable(): Observable<Int> {
        return primaryPlayer.enterPIPMode
    }

    override fun observeVisibility(): Observable<Boolean> =
        primaryPlayer.observeVisibility()

    override fun observeLock(): Observable<Boolean> =
        primaryPlayer.observeLock()

    open fun getVolumeChangedObservable(): Observable<Float> {
        return primaryPlayer.playbackSpeed
    }

    open fun getPlaylistPosition(): Int = playlistPlayer.getCurrentIndex()

    open fun getPlaylistSize(): Int = playlistPlayer.getItemCount()

    /**
     * True while the ad view is showing.
     */
    override fun isAdPlaying(): Boolean = adClientView.visibility == View.VISIBLE

    override fun hideErrorView() {
        playerErrorView.visibility = View.GONE
    }

    open fun getVideoSizeChangedObservable(): Observable<VideoSize2> =
        primaryPlayer.playbackStatus

    open fun getVideoCompletedObservable(): Observable<BooleanEvent> =
        primaryPlayer.playNextClicks

    open fun getCaptionStateObservable(): Observable<Boolean> =
        primaryPlayer.isTextEnabled

    open fun getNewPlaylistItemPlaybackObservable(): Observable<MediaItem2> =
        primaryPlayer.contentModel

    override fun getFullscreenModeObservable(): Observable<PlayerCommand> =
        primaryPlayer.getFullscreenModeObservable()

    open fun getFullscreenButtonClickObservable(): Observable<PlayerCommand> =
        primaryPlayer.fullscreenButtonClickObservable

    open fun getPlayerSizeChangedObservable(): Observable<VideoSize2> =
        primaryPlayer.aboutToEndAdBreak

    open fun getPlayerControlsInteractionObservable(): Observable<AnalyticsEvent> =
        primaryPlayer.playerErrorEvent

    open fun getMediaSessionObservable(): Observable<MediaSessionAction> =
        primaryPlayer.mediaSessionActions

    open fun getVideoAboutToEndObservable(): Observable<Boolean> =
        primaryPlayer.aboutToEndVideo

    open fun setAutoPlayEnabled(shuffle: Boolean) =
        playlistPlayer.setAutoplayEnabled(shuffle)

    open fun getUpNextClickedObservable(): Observable<MediaItem2> =
        primaryPlayer.currentMediaItem

    open fun getAudioLanguageObservable(): Observable<MediaTrack2.AudioTrack> =
        primaryPlayer.audioTrack

    open fun getCaptionLanguageObservable(): Observable<MediaTrack2.CaptionTrack> =
        primaryPlayer.textTrack

    open fun getCaptionStateChangeObservable(): Observable<TrackChange<Boolean>> =
        primaryPlayer.isTextEnabledTrackChange

    open fun getCaptionLanguageChangeObservable(): Observable<TrackChange<MediaTrack2.CaptionTrack>> =
        primaryPlayer.textTracks

    open fun getAudioLanguageChangeObservable(): Observable<TrackChange<MediaTrack2.AudioTrack>> =
        primaryPlayer.audioTracks

    open fun getAnalyticsMetaDataObservable(): Observable<PlayerEvent> =
        primaryPlayer.analyticsEvent

    /**
     * Returns early while the ad view is visible, so an error never covers an ad. Otherwise, true
     * hides the player and shows the error view, and false does the reverse. For example, with the
     * ad hidden, calling showErrorView(true) leaves the player GONE and the error view VISIBLE.
     * The ad view's own visibility is never changed here.
     */
    override fun showErrorView(setVolume: Boolean) {
        if (adClientView.visibility == View.VISIBLE) {
            return
        }
        if (setVolume) {
            playerView.visibility = View.GONE
            playerErrorView.visibility = View.VISIBLE
        } else {
            playerView.visibility = View.VISIBLE
            playerErrorView.visibility = View.GONE
        }
    }

    /**
     * Shows only the ad layer and hides both the content player and the error view.
     */
    override fun resumeAds() {
        playerView.visibility = View.GONE
        adClientView.visibility = View.VISIBLE
        playerErrorView.visibility = View.GONE
    }

    /**
     * Delegates to the presenter's clearPlayer, which resolves the presenter on first use.
     */
    override fun hideLoading() {
        playerViewPresenter.clearPlayer()
    }

    /**
     * The order matters. Plugins are built first so the ad controller can be initialized with
     * them. Connectivity and error handling are then tied to the lifecycle and the config is
     * applied, and the playlist is filled before the presenter is initialized with the same plugin
     * manager.
     */
    fun startPlayerSession(
        mediaItemList: List<MediaItem2>,
        lifecycleOwner: LifecycleOwner,
        edgeContentService: ContentProvider2?,
        pluginFactoryProvider: PluginRegistry,
        config: PlayerConfig
    ) {
        val pluginManager = createPluginFactory(pluginFactoryProvider)
        playerAdManager.initialize(pluginManager)
        // The callback is registered against the owner's lifecycle, so the monitor receives that
        // lifecycle along with the mobile-network callback.
        connectivityProvider.registerCallback(lifecycleOwner.lifecycle, connectivityCallback)
        playerErrorHandler.attachLifecycle(lifecycleOwner.lifecycle)
        playerView.setPlayerConfig(lifecycleOwner, config)
        // This calls the controller's playlist object directly, not this view's addAllItems
        // override. The items go in with a start index of -1, and the content service is set right
        // after them.
        playerView.discoveryPlayer
            .playlist
            .run {
                addAllItems(mediaItemList, -1)
                contentService = edgeContentService
            }
        playerViewPresenter.initialize(pluginManager, lifecycleOwner.lifecycle)
    }

    open fun getSessionStartObservable(): Observable<Unit> {
        return primaryPlayer.logoErrorEvent
    }

    open fun getOverlayPlayNextEvents(): Observable<PlayNextEvent> =
        primaryPlayer.playNextOverlayData

    override fun setClientAdPlugin(pluginClient: AdClient<*>) {
        adClientView.attachAdPlugin(pluginClient)
    }

    open fun getIntroSectionObservable(): Observable<SkipSection.Intro> =
        primaryPlayer.startIntroEvent

    open fun getRecapSectionObservable(): Observable<SkipSection.Recap> =
        primaryPlayer.endRecapEvent

    override fun getPlayerStateObservable(): Observable<PlayerEvent2> =
        primaryPlayer.getPlayerStateObservable()

    open fun getPipStateChangedObservable(): Observable<ToggleState> =
        primaryPlayer.toggleState

    /**
     * A null cache is ignored. A non-null cache is declared in the "playerSession" scope, so only
     * Koin resolutions made after this call can receive it.
     */
    fun setDownloadsCache(cache: Cache?) {
        cache?.let {
            KoinManager.getOrStartKoin(context)
                .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
                .declare(it)
        }
    }

    open fun getResolverObservable(): Observable<ProviderResult> =
        primaryPlayer.observeState()

    /**
     * Builds a new KeyEvent that keeps the down time, event time, action and repeat count but uses
     * the given key code. It sends the event to the superclass dispatch, which skips this class's
     * override and the presenter.
     */
    internal fun dispatchRemappedKeyEvent(event: KeyEvent, keyCode: Int): Boolean {
        return super.dispatchKeyEvent(
            KeyEvent(
                event.downTime,
                event.eventTime,
                event.action,
                keyCode,
                event.repeatCount
            )
        )
    }

    /**
     * Adds the callback and then runs it immediately against the current player view, so callers
     * get the present view without waiting for a hierarchy change.
     */
    internal fun registerViewUpdate(updateRequest: (View) -> Unit) {
        updateRequests.add(updateRequest)
        updateRequest(playerView)
    }

    /**
     * Only the addition of the player view triggers an update, and removals are ignored. post runs
     * notifyViewUpdates on a later pass of the view's message queue instead of during addView.
     */
    private fun setupHierarchyListener() {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child != playerView) {
                    return
                }
                post { notifyViewUpdates() }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })
    }

    /**
     * Runs every registered callback in registration order against the current player view.
     */
    fun notifyViewUpdates() {
        updateRequests.forEach { updateRequest -> updateRequest(playerView) }
    }

    /**
     * The presenter sees every event, including null, before any remapping. The debug tracker only
     * gets non-null events on television devices. As an example, a MEDIA_REWIND press is
     * re-dispatched to the children as DPAD_LEFT with the same action. MEDIA_PAUSE, MEDIA_PLAY and
     * MEDIA_PLAY_PAUSE return true without reaching the children.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        playerViewPresenter.handleKeyEvent(event)
        // The debug overlay only listens for key patterns on TV devices
        event?.takeIf { context.isTelevision() }?.let { debugOverlay?.onKeyEvent(it) }
        when (event?.keyCode) {
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                return dispatchRemappedKeyEvent(event, KeyEvent.KEYCODE_DPAD_RIGHT)
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                return dispatchRemappedKeyEvent(event, KeyEvent.KEYCODE_DPAD_LEFT)
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> return true
            else -> return super.dispatchKeyEvent(event)
        }
    }

    /**
     * Converts the UI metadata with toMetadata and pushes the result to the shared controller.
     */
    internal fun updateMetadata(newUIMetadata: MediaItem2.PlayerUIMetadata) {
        playerView.discoveryPlayer.updateMetadata(newUIMetadata.toMetadata())
    }
}
