/*
 * Routes ad events from the player session to overlays and to a two-state switch between video and
 * ad playback. initialize stores the plugin manager, attaches the client-ad and SSAI plugins, then
 * subscribes to ad events, overlay clicks and overlay resets, keeping every subscription in one
 * CompositeDisposable. Each ad event goes to the plugins first, then handleAdEvent turns it into
 * an overlay update, pause-ad data or a view-state change. Overlay changes are written as events
 * into the player's overlay subjects, keyed by overlay ids looked up by type in the overlay
 * registry, or -1 when that type is absent.
 */
package com.veltavo.ads

import android.content.Context
import com.veltavo.ads.pausead.PauseAdCreative
import com.veltavo.ads.ssai.AdOverlayEvent
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.OverlayInfo
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playlist.PlaylistManager
import com.veltavo.plugin.PluginManager
import com.veltavo.presenter.AdControl
import com.veltavo.utils.addTo
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.AdPayload2
import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class AdController(
    context: Context,
    private val view: AdControl,
    private val discoveryPlayer: VideoPlayerController,
    private val extraOverlayRegistry: OverlayStateStore,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.OverlayResetEvent>,
    override val koinInstance: Koin = KoinManager.getOrStartKoin(context)
) : KoinProvider {

    /**
     * viewState starts at VIDEO_PLAYER and is changed only by setViewState and
     * attachClientAdPlugin.
     */
    enum class PlayerView2 { VIDEO_PLAYER, AD_PLAYER }

    /**
     * Called from setViewState on each roll start or roll end, but not when attachClientAdPlugin
     * switches the view.
     */
    interface StateListener {
        fun onViewStateChanged(viewState: PlayerView2)
    }

    // The player session scope is resolved right away; only the lookups inside it are deferred.
    private val adEventLazy: Lazy<EventSubject<AdEvent>> =
        getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).let { scope ->
            lazy<EventSubject<AdEvent>> {
                scope.get(EventSubject::class, qualifier = TypeQualifier(AdEvent::class))
            }
        }
    /**
     * Same session scope as adEventLazy; subscribeToEvents treats each idle event from this
     * subject as an ad click.
     */
    private val adOverlayClickLazy: Lazy<EventSubject<OverlayEvent.OverlayIdleEvent>> =
        getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).let { scope ->
            lazy<EventSubject<OverlayEvent.OverlayIdleEvent>> {
                scope.get(EventSubject::class, qualifier = TypeQualifier(OverlayEvent.OverlayIdleEvent::class))
            }
        }

    /**
     * Resolved on first use, which happens in attachSsaiPlugin and only when the plugin manager
     * supplies an SSAI plugin.
     */
    private val ssaiManagerLazy: Lazy<PlaybackTimeConverter> =
        getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).let { scope ->
            lazy<PlaybackTimeConverter> {
                scope.get<PlaybackTimeConverter>(qualifier = null)
            }
        }
    private val ssaiController: PlaylistManager = discoveryPlayer.playlist
    /**
     * Null until initialize; every plugin call is null-safe, so events arriving before then skip
     * plugin notification.
     */
    private var pluginManager: PluginManager? = null
    private var listener: StateListener? = null
    private var viewState: PlayerView2 = PlayerView2.VIDEO_PLAYER
    /**
     * Holds every subscription made in initialize and subscribeToEvents; disposeSubscriptions
     * empties it.
     */
    private val disposables = CompositeDisposable()
    private val adEventPublisher: EventSubject<AdEvent>
        get() = adEventLazy.value

    private val adOverlayClickEventPublisher: EventSubject<OverlayEvent.OverlayIdleEvent>
        get() = adOverlayClickLazy.value

    private val ssaiManager: PlaybackTimeConverter
        get() = ssaiManagerLazy.value

    /**
     * Server-side, cast and interactive ids are looked up once and cached, so a -1 from a missing
     * type stays cached even if that overlay registers later.
     */
    private val serverSideAdOverlayIdLazy: Lazy<Int> = lazy {
        extraOverlayRegistry.findOverlayIdByType(OverlayInfo.OverlayType.SERVER_SIDE_AD) ?: -1
    }
    private val serverSideCastOverlayIdLazy: Lazy<Int> = lazy {
        extraOverlayRegistry.findOverlayIdByType(OverlayInfo.OverlayType.SERVER_SIDE_AD_CAST) ?: -1
    }
    private val interactiveOverlayIdLazy: Lazy<Int> = lazy {
        extraOverlayRegistry.findOverlayIdByType(OverlayInfo.OverlayType.INTERACTIVE_AD) ?: -1
    }
    /**
     * Unlike the other ids, the pause-ad id is looked up again on every access.
     */
    private val pauseAdOverlayId: Int
        get() = extraOverlayRegistry.findOverlayIdByType(OverlayInfo.OverlayType.PAUSE_AD) ?: -1

    private val interactiveOverlayId: Int
        get() = interactiveOverlayIdLazy.value

    private val serverSideAdOverlayId: Int
        get() = serverSideAdOverlayIdLazy.value

    private val serverSideCastOverlayId: Int
        get() = serverSideCastOverlayIdLazy.value

    /**
     * Chosen on each access, so a casting change between ad start and roll end can select a
     * different id; while casting this gives serverSideCastOverlayId.
     */
    private val currentOverlayId: Int
        get() = if (discoveryPlayer.isCasting()) {
            serverSideCastOverlayId
        } else {
            serverSideAdOverlayId
        }

    val isVideoPlayerActive: Boolean
        get() = viewState == PlayerView2.VIDEO_PLAYER

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so initialize
     * can subscribe again afterwards.
     */
    fun disposeSubscriptions() {
        disposables.clear()
    }

    /**
     * Publishes enable=false for the current (cast or non-cast) overlay and for the interactive
     * overlay; also runs on every overlay reset event.
     */
    fun release() {
        showCurrentOverlay()
        showInteractiveOverlay()
    }

    fun setListener(listener: StateListener) {
        this.listener = listener
    }

    /**
     * If the event data is not AdDetails, both fields are null and the interactive overlay is
     * still shown.
     */
    fun showInteractiveOverlayWithAd(adEvent: AdEvent.AdStart) {
        val adStartData = AdOverlayEvent.AdStartOverlayData(
            interactiveAdProvider = extractAdInfo(adEvent)?.title,
            interactiveAdCreative = extractAdInfo(adEvent)?.subtitle
        )
        showOverlay(interactiveOverlayId, adStartData)
    }

    /**
     * Unlike the interactive path, nothing is published when the event data is not AdDetails.
     */
    fun showCurrentOverlayWithAd(adEvent: AdEvent.AdStart) {
        val adInfo = extractAdInfo(adEvent)
        if (adInfo != null) {
            val adStartData = AdOverlayEvent.AdStartOverlayData(adInfo.duration, adInfo.id)
            showOverlay(currentOverlayId, adStartData)
        }
    }

    /**
     * Switches to AD_PLAYER without notifying the listener or calling resumeAds, and does nothing
     * when there is no ad client.
     */
    private fun attachClientAdPlugin() = pluginManager?.getAdClient()?.let {
        view.setClientAdPlugin(it)
        viewState = PlayerView2.AD_PLAYER
    }

    /**
     * The same SSAI plugin is given to both the playlist and the playback time converter.
     */
    private fun attachSsaiPlugin() = pluginManager?.getSsaiPlugin()?.let {
        ssaiController.setSsaiPlugin(it)
        ssaiManager.setTimelineConverter(it)
    }

    private fun subscribeToEvents() {
        adEventPublisher.observable
            .subscribe { adEvent: AdEvent ->
                pluginManager?.notifyAdEvent(adEvent)
                // Plugins see each event before it is handled here.
                handleAdEvent(adEvent)
            }
            .addTo(disposables)

        // throttleFirst passes the first click and drops any within the next second; clicks at 0,
        // 400 and 1200 ms give two AdClicked events. Because AdClicked is emitted on
        // adEventPublisher, it also passes through the ad-event subscription above.
        adOverlayClickEventPublisher.observable
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                adEventPublisher.emit(AdEvent.AdClicked())
                pluginManager?.notifyAdClickPlugins()
            }
            .addTo(disposables)
    }

    /**
     * The branches exclude each other: an event with data never reaches updateViewStates, and a
     * PauseAdDataEvent counts as pause-ad data only when hasData is false.
     */
    private fun handleAdEvent(adEvent: AdEvent) {
        Logger.logMessage("handleAdEvent $adEvent")
        if (adEvent.hasData()) {
            handleOverlayStateEvent(adEvent)
        } else if (adEvent is AdEvent.PauseAdDataEvent) {
            handlePauseAdEvent(adEvent)
        } else {
            updateViewStates(adEvent)
        }
    }

    private fun handleOverlayStateEvent(adEvent: AdEvent) {
        when (adEvent) {
            is AdEvent.AdStart -> {
                // Skippable starts use the interactive overlay with title and subtitle, while
                // other starts use the current overlay with duration and id.
                if (adEvent.isSkippable()) {
                    showInteractiveOverlayWithAd(adEvent)
                } else {
                    showCurrentOverlayWithAd(adEvent)
                }
            }
            is AdEvent.AdRollEnd -> {
                // Only an ad overlay that is still shown gets hidden
                extraOverlayRegistry.currentOverlay?.index
                    ?.takeIf { it == interactiveOverlayId || it == currentOverlayId }
                    ?.let { hideOverlay(it) }
            }
            is AdEvent.AdIdle, is AdEvent.AdEmpty -> showOverlay(currentOverlayId, AdOverlayEvent.AdHideEvent)
            else -> {}
        }
    }

    /**
     * Reached only for events without data that are not pause-ad data.
     */
    private fun updateViewStates(adEvent: AdEvent) {
        when (adEvent) {
            is AdEvent.AdRollStart -> setViewState(PlayerView2.AD_PLAYER)
            is AdEvent.AdRollEnd -> setViewState(PlayerView2.VIDEO_PLAYER)
            else -> Logger.logMessage("updateViewStates unhandled $adEvent")
        }
    }

    /**
     * Sent through overlaySubject as a data-change event, not through overlayStateSubject, so no
     * enable flag is published for the pause overlay.
     */
    private fun handlePauseAdEvent(adEvent: AdEvent.PauseAdDataEvent) {
        publishOverlayShow(pauseAdOverlayId, PauseAdCreative(adEvent.creative))
    }

    private fun extractAdInfo(adEvent: AdEvent.AdStart): AdPayload2.AdEventData.AdDetails? {
        return adEvent.data as? AdPayload2.AdEventData.AdDetails
    }

    /**
     * Like the other show* methods, this publishes enable=false for its overlay through
     * hideOverlay.
     */
    fun showServerSideAdOverlay() {
        hideOverlay(serverSideAdOverlayId)
    }

    fun showCurrentOverlay() {
        hideOverlay(currentOverlayId)
    }

    fun showInteractiveOverlay() {
        hideOverlay(interactiveOverlayId)
    }

    fun showServerSideCastOverlay() {
        hideOverlay(serverSideCastOverlayId)
    }

    /**
     * Must run before any ad events are handled. Calling it again without disposeSubscriptions
     * adds a second set of subscriptions.
     */
    fun initialize(pluginManager: PluginManager) {
        this.pluginManager = pluginManager
        attachClientAdPlugin()
        attachSsaiPlugin()
        subscribeToEvents()
        overlayResetEventPublisher.observable
            .subscribe { release() }
            .addTo(disposables)
    }

    private fun hideOverlay(index: Int, event: OverlayEvent.OverlayData? = null) {
        publishOverlayChange(index, false, event)
    }

    private fun showOverlay(index: Int, event: OverlayEvent.OverlayData?) {
        publishOverlayChange(index, true, event)
    }

    /**
     * The listener is told before the view resumes or pauses ads.
     */
    private fun setViewState(state: PlayerView2) {
        viewState = state
        listener?.onViewStateChanged(state)
        when (state) {
            PlayerView2.AD_PLAYER -> view.resumeAds()
            PlayerView2.VIDEO_PLAYER -> view.pauseAds()
        }
    }

    /**
     * Used only for pause-ad creatives.
     */
    private fun publishOverlayShow(index: Int, data: OverlayEvent.OverlayData?) {
        discoveryPlayer.overlaySubject.value =
            OverlayEvent.OverlayDataChangeEvent(index, data)
    }

    /**
     * Every show, hide and release path ends here as an OverlayStateEvent carrying the index, the
     * enable flag and optional data.
     */
    private fun publishOverlayChange(index: Int, enable: Boolean, data: OverlayEvent.OverlayData?) {
        discoveryPlayer.overlayStateSubject.value =
            OverlayEvent.OverlayStateEvent(index, enable, data)
    }
}
