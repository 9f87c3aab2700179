/*
 * Relays the player's ad events to the ad-tech plugin, but only while an interactive ad overlay is
 * registered, and adjusts playback first for some of those events. Call subscribeToEvents to start
 * relaying; release disposes both subscriptions together. Load errors and external overlay reset
 * events hide the overlay by writing a hidden-state event into the player's overlay state.
 */
package com.veltavo.ads.interactive

import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.overlay.OverlayEvent.OverlayResetEvent
import com.veltavo.overlay.OverlayEvent.OverlayStateEvent
import com.veltavo.overlay.OverlayInfo.OverlayType
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.ads.event.AdEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * Controller for interactive ads.
 */
class InteractiveAdController(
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

    // -1 when no interactive ad overlay is registered
    private val overlayId by lazy {
        // The lookup runs once, on first read; later registry changes never alter the cached id.
        extraOverlayRegistry.findOverlayIdByType(OverlayType.INTERACTIVE_AD)
            ?: -1
    }

    /**
     * Gates every ad event in subscribeToEvents, so the first ad event triggers the overlay id
     * lookup.
     */
    private val hasOverlay by lazy {
        overlayId != -1
    }

    /**
     * Built from the cached id, so every hide targets the same id, -1 included.
     */
    private val resetState by lazy {
        OverlayStateEvent(overlayId, false)
    }

    private fun dispatchEvent(adEvent: AdEvent) {
        adTechDelegate.adEventSubject.emit(adEvent)
    }

    private fun handleAdEvent(adEvent: AdEvent) {
        when (adEvent) {
            is AdEvent.AdStarted -> dispatchEvent(adEvent)
            is AdEvent.AdEnded -> dispatchEvent(adEvent)
            is AdEvent.AdPaused -> dispatchEvent(adEvent)
            is AdEvent.AdResumed -> {
                // Playback resumes before the plugin sees the event.
                player.resume()
                dispatchEvent(adEvent)
            }
            is AdEvent.AdSkipped -> {
                // Skipping pauses the content player rather than resuming it.
                player.pause()
                dispatchEvent(adEvent)
            }
            is AdEvent.AdSelectorCompleted -> {
                // Seeks to the position carried by the event, then resumes playback from there.
                player.seekTo(adEvent.position)
                player.resume()
                dispatchEvent(adEvent)
            }
            is AdEvent.AdError -> {
                dispatchEvent(adEvent)
            }
            is AdEvent.AdLoadError -> {
                // The overlay is hidden before the plugin is told of the load error.
                hideInteractiveAd()
                dispatchEvent(adEvent)
            }
            is AdEvent.OnScreenRotation -> {
                // Ignored
            }
        }
    }

    private fun hideInteractiveAd() {
        player.overlayStateSubject.value = resetState
    }

    /**
     * Called to initialize observing for events.
     */
    fun subscribeToEvents() {
        player.adEventSubject
            .filter { hasOverlay }
            .subscribe {
                handleAdEvent(it)
            } addTo disposables

        // Reset events are not gated by hasOverlay, so a reset writes the hidden state even when
        // no overlay is registered.
        overlayResetEventPublisher.observable.subscribe {
            hideInteractiveAd()
        } addTo disposables
    }

    /**
     * Called to clean up the disposables used by the class instance.
     */
    fun release() {
        // Once disposed, the composite immediately disposes anything added later, so a repeated
        // subscribeToEvents call has no lasting effect.
        disposables.dispose()
    }
}
