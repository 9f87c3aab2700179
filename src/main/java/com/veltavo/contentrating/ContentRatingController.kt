/*
 * Shows a content-rating overlay on the player when the controls hide or an ad roll ends, and
 * hides it again when the controls reappear, on a reset event, or after a timeout. bindEvents
 * wires the player, ad and reset streams into handlers that share the overlayShown, adInProgress
 * and currentMediaId flags, and each stream is first gated on the registry knowing a
 * CONTENT_RATING overlay. Showing writes a visible state to the player's overlay subject, emits
 * true on the autoplay subject and starts a one-shot timer, while hiding writes the hidden state
 * and emits false. All subscriptions, timers included, live in one CompositeDisposable that
 * dispose clears.
 */
package com.veltavo.contentrating

import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.OverlayInfo
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.presenter.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ContentRatingController(
    private val discoveryPlayer: VideoPlayerController,
    private val extraOverlayRegistry: OverlayStateStore,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.OverlayResetEvent>
) {
    /**
     * Holds the streams from bindEvents and every auto-dismiss timer; clear() disposes them but
     * leaves the container usable, so bindEvents can be called again afterwards.
     */
    private val subscriptions = CompositeDisposable()

    // seconds the overlay stays shown before it is hidden again
    private val dismissTimeout = (discoveryPlayer.attributes.hideTimeoutMs / 1000L)
    /**
     * Set once the overlay has been shown for the current media and not cleared on hide, so later
     * hide-controls events do not show it again until new media resolves or an ad goes idle.
     */
    private var overlayShown = false

    // set by an ad idle event; the following roll end then only clears it
    // instead of showing the overlay.
    private var adInProgress = false
    private var currentMediaId: String? = null

    fun bindEvents() {
        // zipWith pairs the nth ContentResolveEnd with the nth item from observeCurrentVideo, so
        // each resolve end reports the video at the same position in that stream.
        discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.ContentResolveEnd }
            .zipWith(discoveryPlayer.observeCurrentVideo()) { _, mediaItem ->
                mediaItem
            }
            .subscribe(::onContentResolved)
            .addTo(subscriptions)

        discoveryPlayer.hideControlsEvent
            .filter(::isHideControlsVisible)
            .filter(::isHideControlsNotShown)
            .subscribe(::onHideControls)
            .addTo(subscriptions)

        discoveryPlayer.showControlsEvent
            .filter(::isShowControlsVisible)
            .filter(::shouldDismissOnShowControlsFilter)
            .subscribe(::onShowControlsDismiss)
            .addTo(subscriptions)

        discoveryPlayer.adEventObservable
            .filter(::isAdEventFiltered)
            .subscribe(::onAdEvent)
            .addTo(subscriptions)

        // subscribe for overlay reset events
        overlayResetEventPublisher.observable
            .subscribe(::onOverlayReset)
            .addTo(subscriptions)
    }

    fun dispose() {
        subscriptions.clear()
    }

    private fun onContentResolved(mediaItem: MediaItem2) {
        // Repeated resolve events for the same media id keep overlayShown, so the overlay appears
        // once per item.
        if (currentMediaId != mediaItem.mediaId) {
            overlayShown = false
            currentMediaId = mediaItem.mediaId
        }
    }

    private fun isHideControlsVisible(event: PlayerEvent.GenericEvent): Boolean =
        hasOverlayId()

    private fun isHideControlsNotShown(event: PlayerEvent.GenericEvent): Boolean =
        !overlayShown

    private fun onHideControls(event: PlayerEvent.GenericEvent) {
        showOverlayIfNeeded(skipCheckExtraOverlayState = false)
    }

    private fun isShowControlsVisible(event: PlayerEvent.GenericEvent): Boolean =
        hasOverlayId()

    /**
     * Controls reappearing hide the overlay only when the registry's current overlay is this one.
     */
    private fun shouldDismissOnShowControlsFilter(event: PlayerEvent.GenericEvent): Boolean =
        isOverlayShowing()

    private fun onShowControlsDismiss(event: PlayerEvent.GenericEvent) {
        hideOverlay()
    }

    private fun isAdEventFiltered(event: AdEvent): Boolean =
        hasOverlayId()

    private fun onAdEvent(event: AdEvent) {
        if (event is AdEvent.AdIdle) {
            adInProgress = true
            overlayShown = false
        } else if (event is AdEvent.AdRollEnd) {
            when {
                !adInProgress -> showOverlayIfNeeded(skipCheckExtraOverlayState = true)
                else -> adInProgress = false
            }
        }
    }

    private fun onOverlayReset(event: OverlayEvent.OverlayResetEvent) {
        resetOverlay()
    }

    private fun showOverlayIfNeeded(skipCheckExtraOverlayState: Boolean) {
        // With the check on, the overlay appears only when nothing is shown and no overlay is
        // current; skipping it drops only the second condition.
        if (!extraOverlayRegistry.shown &&
            (extraOverlayRegistry.currentOverlay == null ||
                skipCheckExtraOverlayState)
        ) {
            showOverlay()
        }
    }

    /**
     * -1 is what getOverlayId returns when no CONTENT_RATING overlay is registered.
     */
    private fun hasOverlayId(): Boolean =
        getOverlayId() != -1

    /**
     * False when no overlay is current, because a null index never equals the Int id.
     */
    private fun isOverlayShowing(): Boolean =
        extraOverlayRegistry.currentOverlay?.index == getOverlayId()

    private fun hideOverlay() {
        discoveryPlayer.overlayStateSubject.value = createHiddenState()
        discoveryPlayer.autoplaySubject.emit(false)
    }

    private fun showOverlay() {
        overlayShown = true
        discoveryPlayer.overlayStateSubject.value = createVisibleState()
        discoveryPlayer.autoplaySubject.emit(true)

        // schedule dismiss
        scheduleAutoDismiss()
    }

    private fun resetOverlay() {
        hideOverlay()
    }

    private fun scheduleAutoDismiss() {
        // The tick is dropped if the overlay was already hidden or replaced; each show adds
        // another timer, and earlier ones keep running.
        Observable.timer(dismissTimeout, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(::isDismissTimerDue)
            .subscribe(::onDismissTimerTick)
            .addTo(subscriptions)
    }

    private fun isDismissTimerDue(event: Long): Boolean =
        isOverlayShowing()

    private fun onDismissTimerTick(event: Long) {
        hideOverlay()
    }

    private fun getOverlayId() = extraOverlayRegistry.findOverlayIdByType(OverlayInfo.OverlayType.CONTENT_RATING) ?: -1

    private fun createHiddenState() = OverlayEvent.OverlayStateEvent(getOverlayId(), false)

    private fun createVisibleState() = OverlayEvent.OverlayStateEvent(getOverlayId(), true)
}
