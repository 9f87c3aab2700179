/*
 * Sends every presenter call to two interactive-ad presenters, so callers can drive both through
 * one interface. The list holds the BrightLine presenter and then the Innovid presenter, and each
 * override calls both in that order. The object registers itself as a lifecycle observer when it
 * is built, so the activity's ON_DESTROY calls destroy without a caller having to.
 */
package com.veltavo.adtech.playeroverlays.interactiveads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.ads.ssai.SsaiEvent
import com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter.BrightLinePresenter
import com.veltavo.adtech.playeroverlays.interactiveads.innovid.presenter.InnovidPresenter
import com.veltavo.videoplayer.common.ads.InteractiveAdsPlayer
import com.veltavo.videoplayer.common.core.VideoPlayer

internal class InteractiveAdsOverlayPresenterImpl(
    val context: Context,
    brightLinePresenter: BrightLinePresenter,
    innovidPresenter: InnovidPresenter
) : InteractiveAdsOverlayPresenter, LifecycleObserver {

    var overlayView: InteractiveAdsOverlayView? = null

    /**
     * The cast gives the list the shared interface type, so both entries are called through it.
     * List order decides which presenter gets each call first.
     */
    private val presenters = listOf(
        brightLinePresenter as InteractiveAdsOverlayPresenter,
        innovidPresenter
    )

    init {
        // The context must be an AppCompatActivity, or this cast throws during construction.
        observeLifecycle((context as AppCompatActivity).lifecycle)
    }

    override fun <V> attachPlayer(player: V) where V : VideoPlayer, V : InteractiveAdsPlayer {
        presenters.forEach { presenter ->
            presenter.attachPlayer(player)
        }
    }

    override fun setOverlayView(overlayView: InteractiveAdsOverlayView) {
        this.overlayView = overlayView
        presenters.forEach { presenter ->
            presenter.setOverlayView(overlayView)
        }
    }

    override fun onSsaiEvent(ssaiEvent: SsaiEvent) {
        presenters.forEach { presenter ->
            presenter.onSsaiEvent(ssaiEvent)
        }
    }

    /**
     * Called automatically on the activity's ON_DESTROY, and it can also be called directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun destroy() {
        presenters.forEach { presenter ->
            presenter.destroy()
        }
    }

    override fun unbindView() {
        // The held view is cleared before the delegates release theirs.
        overlayView = null
        presenters.forEach { presenter ->
            presenter.unbindView()
        }
    }

    internal fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }
}
