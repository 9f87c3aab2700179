/*
 * Custom ConstraintLayout that shows a pause ad image and passes player binding and ad events on
 * to a presenter. The presenter is built lazily on first use, whether that is attachToPlayer,
 * onEvent or window attachment. On window attach the view registers itself as the presenter's
 * bitmap target, and images arrive back through setBitmap. On window detach the presenter is
 * released.
 */
package com.veltavo.adtech.playeroverlays.pausead.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.ads.pausead.PauseAdOverlay
import com.veltavo.adtech.common.extensions.findActivity
import com.veltavo.adtech.playeroverlays.PlayerOverlayIds
import com.veltavo.adtech.playeroverlays.pausead.presenter.PauseAdPresenter
import com.veltavo.adtech.playeroverlays.pausead.presenter.PauseAdPresenterFactory
import com.veltavo.videoplayer.common.ads.AdProgressSource
import com.veltavo.videoplayer.common.core.PlayerObservables

class PauseAdOverlayViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    createPresenter: () -> PauseAdPresenter = {
        PauseAdPresenterFactory().getOrCreatePresenter(context.findActivity() ?: context)
    }
) : ConstraintLayout(context, attrs, defStyleAttr),
  PauseAdOverlay,
  PauseAdPresenter.BitmapView {

    private val lazyPresenter = lazy { createPresenter() }
    private val presenter by lazyPresenter

    override fun <V> attachToPlayer(player: V) where V : PlayerObservables, V : AdProgressSource {
        presenter.bindPlayer(player)
    }

    override fun setBitmap(bitmap: Bitmap) {
        // The layout must already contain an ImageView with this shared overlay id, because it is
        // looked up again on every call.
        findViewById<ImageView>(PlayerOverlayIds.pauseAdLayoutId).setImageBitmap(bitmap)
    }

    override fun onEvent(ad: Any?) {
        presenter.onEvent(ad)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.setBitmapView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A later reattach reuses the same lazily created presenter and registers this view with
        // it again.
        presenter.release()
    }
}
