/*
 * Hosts the interactive-ad overlay in the player layout and passes player binding and ad events to
 * a controller. By default that controller comes from a new factory keyed on this view's context.
 */
package com.veltavo.adtech.playeroverlays.interactiveads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.ads.interactive.InteractiveAdOverlay
import com.veltavo.ads.ssai.AdOverlayEvent
import com.veltavo.adtech.playeroverlays.R
import com.veltavo.videoplayer.common.ads.AdEventSource
import com.veltavo.videoplayer.common.core.PlayerObservables

class InteractiveAdsOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    createPresenter: () -> InteractiveAdsController = {
        InteractiveAdsOverlayPresenterFactory().getOrCreatePresenter(context)
    }
) : ConstraintLayout(context, attrs, defStyleAttr), InteractiveAdOverlay {

    // The controller is created on first use, not during construction.
    private val presenterLazy = lazy(createPresenter)
    private val presenter get() = presenterLazy.value

    // The view is handed over before the player is bound, so presenters already have it when
    // player callbacks start.
    override fun <V> attachToPlayer(player: V) where V : PlayerObservables, V : AdEventSource {
        presenter.setOverlayView(this)
        presenter.bindPlayer(player)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.showOverlay()
    }

    // Null events are forwarded as null, and events of any other type are ignored.
    override fun onEvent(event: Any?) {
        if (event == null || event is AdOverlayEvent) {
            presenter.handleAdEvent(event as? AdOverlayEvent)
        }
    }

    // This assumes the layout contains the spinner id; if it is missing, the call throws when it
    // sets visibility.
    fun showSpinner() {
        val spinner = findViewById<ProgressBar>(R.id.interactiveAdProgressSpinner)
        spinner.visibility = View.VISIBLE
    }

    fun hideSpinner() {
        val spinner = findViewById<ProgressBar>(R.id.interactiveAdProgressSpinner)
        spinner.visibility = View.GONE
    }
}
