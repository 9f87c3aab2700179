/*
 * A ConstraintLayout that shows the SSAI ad overlay and serves as its presenter's SsaiListener.
 * The presenter comes from Koin with this view as a parameter and is started during construction.
 * Overlay events go to presenter.attach, and visibility changes go to setPosition, which echoes
 * each value back through onCountdownTick to an optional external listener. The child views are
 * looked up lazily by id and are nullable, so the setters do nothing when the layout lacks them.
 */
package com.veltavo.ads.ssai

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.ads.ssai.SsaiController.SsaiListener
import com.veltavo.di.KoinManager
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.overlay.OverlayListener
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class ServerSideAdOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    koinInstance: Koin = KoinManager.getOrStartKoin(context)
) : ConstraintLayout(context, attrs, defStyleAttr), OverlayListener, SsaiListener, LifecycleObserver {
    /**
     * Resolved on first access, which is the start call in init; this view is passed as the
     * presenter's SsaiListener.
     */
    private val presenter: SsaiController by koinInstance.inject<SsaiController> { parametersOf(this) }

    private val txtLearnMore: TextView? by lazy { findViewById(PlayerViewIds.learnMore) }
    private val dividerLearnMore: View? by lazy { findViewById(PlayerViewIds.dividerLearnMore) }
    private val txtAdCountdownTimer: TextView? by lazy { findViewById(PlayerViewIds.adCountdownTimer) }
    private var visibilityChangeListener: ((visibility: Int) -> Unit)? = null

    init {
        // Registers this view with the player-session lifecycle registry, which is what delivers
        // onLifecycleStop.
        presenter.start()
    }

    override fun onCountdownTick(visibility: Int) {
        visibilityChangeListener?.invoke(visibility)
    }

    override fun onSkipAvailable() {
        // Becoming GONE triggers onVisibilityChanged, which stops the countdown and disposes its
        // interval.
        visibility = GONE
    }

    override fun <V> attach(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        txtLearnMore?.setOnClickListener { onLearnMoreClicked(it) }
        // The presenter needs this player before any countdown tick can read the playback
        // position.
        presenter.bindPlayer(player)
    }

    override fun onEvent(event: Any?) {
        // Events that are not AdOverlayEvent become null, and the presenter ignores null.
        presenter.attach(event as? AdOverlayEvent)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the countdown interval so no tick fires after the view leaves the window.
        presenter.cleanUp()
    }

    /**
     * Called when the observed lifecycle stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        presenter.onStop()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // The presenter sees the new visibility before the superclass handles it.
        presenter.setPosition(visibility)
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun setCountDownText(timeLeft: String) {
        txtAdCountdownTimer?.text = timeLeft
    }

    override fun setLearnMoreTextVisibility(visible: Boolean) {
        // The learn-more text and its divider always share one visibility.
        txtLearnMore?.visibility = if (visible) View.VISIBLE else View.GONE
        dividerLearnMore?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisibilityChangeListener(listener: (visibility: Int) -> Unit) {
        visibilityChangeListener = listener
    }

    private fun onLearnMoreClicked(view: View) {
        // Only emits an overlay idle event; the click URL is not used here.
        presenter.pause()
    }
}
