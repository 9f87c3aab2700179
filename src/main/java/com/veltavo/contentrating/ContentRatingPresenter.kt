/*
 * Presenter for the content-rating overlay that mirrors a player's visibility stream onto the view
 * it was built with. attach subscribes to observeVisibility and forwards each Boolean to
 * setVisibility on that view, and the subscription goes into the base class's disposables.
 */
package com.veltavo.contentrating

import com.veltavo.overlay.extraoverlay.BaseExtraOverlayPresenter
import com.veltavo.overlay.extraoverlay.ExtraOverlay
import com.veltavo.utils.addTo
import com.veltavo.utils.lifecycle.AppLifecycle
import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist

internal class ContentRatingPresenter(
    view: ExtraOverlay.VisibilityCallback,
    lifecycleManager: AppLifecycle,
    lifecycleProvider: LifecycleObserverRegistry
) : BaseExtraOverlayPresenter(view, lifecycleManager, lifecycleProvider) {

    private val overlayView = view

        override fun <V> attach(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl {
            observeContentRatingOverlay(player)
        }

    /**
     * Always returns the constructor's view, so every visibility value reaches the same view.
     */
    override fun createView(): ExtraOverlay.VisibilityCallback {
        return overlayView
    }

    private fun <V> observeContentRatingOverlay(player: V) where V : Playlist, V : PlaybackControl, V : PlayerObservables {
        player.observeVisibility()
            .subscribe(this::applyVisibility)
            .addTo(disposables)
    }

    private fun applyVisibility(visible: Boolean) {
        createView().setVisibility(visible)
    }
}
