/*
 * Hides a subclass's registered views while the overlay of its type is visible, then restores
 * them, driven by the player's overlay visibility stream. registerAndObserveViews adds views and
 * subscribes, while registerViews only adds them. hideViews records only views that were VISIBLE,
 * so showViews restores exactly those and then forgets them.
 */
package com.veltavo.playerview.controls.visibility

import android.view.View
import com.veltavo.overlay.OverlayInfo.OverlayType
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.VideoPlayerController
import io.reactivex.disposables.CompositeDisposable

/**
 * An abstract class meant to be implemented to control views when the specified overlay is active.
 *
 * The overlay visibility listening doesn't begin until [registerAndObserveViews] is called.
 */
abstract class OverlayVisibilityController(
    protected val discoveryPlayer: VideoPlayerController,
    protected val extraOverlayRegistry: OverlayStateStore
) {

    protected val disposables = CompositeDisposable()

    protected abstract val overlayType: OverlayType

    /**
     * Resolved on first access inside the stream filter, and falls back to -1 when the registry
     * has no overlay of this type.
     */
    protected val overlayIndex: Int by lazy {
        extraOverlayRegistry.findOverlayIdByType(overlayType) ?: -1
    }

    protected val managedViews = mutableListOf<View>()
    protected val hiddenViews = mutableListOf<View>()

    protected open fun observeOverlayVisibility() {
        // Clearing first keeps repeated registerAndObserveViews calls from stacking subscriptions.
        clearDisposables()

        disposables.add(
            discoveryPlayer.overlayVisibleStatus
                .filter { it.index == overlayIndex }
                .map { it.enable }
                .subscribe { overlayVisible ->
                    if (overlayVisible) {
                        hideViews()
                    } else {
                        showViews()
                    }
                }
        )
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun showViewsIfHidden() {
        if (hiddenViews.isNotEmpty()) {
            showViews()
        }
    }

    fun registerAndObserveViews(views: List<View>) {
        managedViews.addAll(views)
        observeOverlayVisibility()
    }

    fun registerViews(views: List<View>) {
        managedViews.addAll(views)
    }

    protected open fun hideViews() {
        Logger.instance.logMessage("hideViews()")
        for (view in managedViews) {
            view.run {
                // Views already INVISIBLE or GONE are skipped, so showViews never reveals a view
                // that was hidden for another reason.
                if (visibility == View.VISIBLE) {
                    hiddenViews.add(view)
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    protected open fun showViews() {
        // On this early return hiddenViews is kept, so a later showViews can still restore the
        // views.
        if (isOverlayHidden()) {
            return
        }
        Logger.instance.logMessage("showViews()")

        for (view in hiddenViews) {
            view.visibility = View.VISIBLE
        }
        hiddenViews.clear()
    }

    /**
     * Returns true when there is no current overlay or it has a different type.
     */
    protected open fun isOverlayHidden() =
        if (extraOverlayRegistry.currentOverlay?.type != overlayType) {
            Logger.instance.logMessage(
                "Play next overlay is already hidden so won't change view " +
                    "visibilities."
            )
            true
        } else {
            Logger.instance.logMessage(
                "Play next overlay is currently visible so making player views visible."
            )
            false
        }
}
