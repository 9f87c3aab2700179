package com.veltavo.ads.pausead

import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.overlay.OverlayEvent.OverlayResetEvent
import com.veltavo.overlay.OverlayEvent.OverlayStateEvent
import com.veltavo.overlay.OverlayInfo.OverlayType
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.disposables.CompositeDisposable

/**
 * Controller for pause ads.
 */
class PauseAdController(
    discoveryPlayer: VideoPlayerController,
    extraOverlayRegistry: OverlayStateStore,
    adTechDelegate: AdTechPlugin,
    overlayResetEventPublisher: EventSubject<OverlayResetEvent>
) {
    private val player = discoveryPlayer
    private val extraOverlayRegistry = extraOverlayRegistry
    private val adTechDelegate = adTechDelegate
    private val overlayResetEventPublisher = overlayResetEventPublisher

    private val disposables = CompositeDisposable()

    /**
     * Indicates whether the pause ad is currently shown
     */
    fun isPauseAdShowing(): Boolean {
        // True only when the store's current overlay is the pause ad; null current overlay gives
        // false.
        return extraOverlayRegistry.currentOverlay?.type == OverlayType.PAUSE_AD
    }

    /**
     * Called to show the pause ad if no overlay is currently shown
     */
    fun showPauseAdIfNeeded() {
        // Any other visible overlay blocks the pause ad.
        if (extraOverlayRegistry.currentOverlay == null) {
            showPauseAd()
        }
    }

    /**
     * Called to clean up the disposables used by the class instance.
     */
    fun release() {
        disposables.dispose()
    }

    /**
     * Called to reset pause ad
     */
    fun resetPauseAd() {
        hidePauseAd()
    }

    private fun showPauseAd() {
        // The player is prepared before the show state is emitted, then the playing flags are set
        // to true.
        player.hideControls()
        player.overlayStateSubject.value = getShowPauseAdState()
        player.isPlayingSubject.emit(true)
        adTechDelegate.adPlayingSubject.emit(true)
    }

    private fun forwardVisibilityEvent(adBreakEvent: AdBreakEvent) {
        adTechDelegate.adBreakSubject.emit(adBreakEvent)
    }

    /**
     * Looked up on every call, unlike the cached id in the interactive ad controller, so
     * registrations made later are picked up.
     */
    private fun getHidePauseAdState() = OverlayStateEvent(getPauseAdOverlayId(), false)

    // -1 when no pause ad overlay is registered
    private fun getPauseAdOverlayId() =
        extraOverlayRegistry.findOverlayIdByType(OverlayType.PAUSE_AD) ?: -1

    private fun getShowPauseAdState() = OverlayStateEvent(getPauseAdOverlayId(), true)

    private fun handleVisibilityEvent(adBreakEvent: AdBreakEvent) {
        when (adBreakEvent) {
            is AdBreakEvent.AdBreakStarted -> showPauseAdIfNeeded()
            is AdBreakEvent.AdLoadError -> {
                forwardVisibilityEvent(adBreakEvent)
            }
        }
    }

    private fun handleOnUserInteractionEvent() {
        // Any player event hides a showing pause ad.
        if (isPauseAdShowing()) { // an ad is currently showing
            hidePauseAd()
        }
    }

    private fun handleControlsVisibility(controlsVisible: Boolean) {
        // Hides only when the emitted value is true while the pause ad is showing; false leaves it
        // in place.
        if (isPauseAdShowing() && controlsVisible) { // an ad is currently showing
            hidePauseAd()
        }
    }

    private fun hidePauseAd() {
        player.overlayStateSubject.value = getHidePauseAdState()
        // Mirrors showPauseAd: both playing flags return to false.
        player.isPlayingSubject.emit(false)
        adTechDelegate.adPlayingSubject.emit(false)
    }

    /**
     * Called to initialize observing for events.
     */
    fun subscribeToEvents() {
        // Ad break events are handled only when a pause ad overlay exists and the player state is
        // PlaybackPause.
        player.adProgressSubject
            .filter { hasPauseAd() }
            .filter { player.getPlayerState() is PlayerEvent2.PlaybackPause }
            .subscribe { handleVisibilityEvent(it) } addTo disposables

        player.playerErrorEvent
            .filter { hasPauseAd() }
            .subscribe { handleOnUserInteractionEvent() } addTo disposables

        // showPauseAd emits true on isPlayingSubject; if that feeds isPlayingObservable, the pause
        // ad would be hidden right after showing.
        player.controlsShownInFull
            .filter { hasPauseAd() }
            .subscribe { handleControlsVisibility(it) } addTo disposables

        // Resets are not filtered by hasPauseAd; with no overlay the hide event carries id -1.
        overlayResetEventPublisher.observable.subscribe {
            resetPauseAd()
        } addTo disposables
    }

    private fun hasPauseAd() = getPauseAdOverlayId() != -1
}
