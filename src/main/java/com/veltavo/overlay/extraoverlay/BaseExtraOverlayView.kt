/*
 * Base layout for extra overlays that hands player, window-detach and ON_STOP callbacks to an
 * optional presenter, and turns visibility requests into view visibility. Subclasses override
 * presenter; while it stays null, every forwarding call does nothing. attachOverlay() starts the
 * presenter through show(), and cleanup follows when the view leaves the window.
 */
package com.veltavo.overlay.extraoverlay

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.overlay.OverlayListener

open class BaseExtraOverlayView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OverlayListener, ExtraOverlay.VisibilityCallback,
    LifecycleObserver {

    protected open val presenter: ExtraOverlay? = null

    override fun <V> attach(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        presenter?.attach(player)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.cleanUp()
    }

    /**
     * Called only once this view has been added as an observer to a lifecycle, such as through the
     * presenter's show().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        presenter?.onStop()
    }

    fun attachOverlay() {
        presenter?.show()
    }

    override fun setVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden overlay takes no space in the layout.
        visibility = if (visible) VISIBLE else GONE
    }

}
