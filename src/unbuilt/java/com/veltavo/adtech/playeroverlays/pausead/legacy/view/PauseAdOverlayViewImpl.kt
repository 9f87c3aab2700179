/*
 * Hosts the pause-ad image and hands all ad logic to a presenter. Player and config calls go
 * straight through to the presenter. The view registers itself with the presenter when attached to
 * a window and releases it when detached. The presenter pushes the ad image back through
 * setBitmap.
 */
package com.veltavo.adtech.playeroverlays.pausead.legacy.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.veltavo.ads.pausead.PauseAdOverlayView
import com.veltavo.adtech.playeroverlays.R
import com.veltavo.adtech.playeroverlays.pausead.legacy.presenter.PauseAdPresenter
import com.veltavo.adtech.playeroverlays.pausead.legacy.presenter.PauseAdPresenterFactory
import com.veltavo.videoplayer.common.ads.AdPlayer
import com.veltavo.videoplayer.common.core.VideoPlayer

class PauseAdOverlayViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    createPresenter: () -> PauseAdPresenter = { PauseAdPresenterFactory().create(context) }
) : ConstraintLayout(context, attrs, defStyleAttr), PauseAdOverlayView, PauseAdPresenter.View {

    // Built on first use, so the factory runs only when a forwarded call or a window attach first
    // needs the presenter.
    private val presenter: PauseAdPresenter by lazy(createPresenter)

    override fun <V> attachPlayer(videoAdsPlayer: V) where V : VideoPlayer, V : AdPlayer =
        presenter.attachPlayer(videoAdsPlayer)

    override fun setConfig(vpcaConfig: Any?) = presenter.setConfig(vpcaConfig)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The lazy presenter is kept after release, so a later reattach hands this view to the
        // same instance again.
        presenter.release()
    }

    // Looks up the image view on every call instead of caching it.
    override fun setBitmap(bitmap: Bitmap) =
        findViewById<ImageView>(R.id.pause_ad_image).setImageBitmap(bitmap)
}
