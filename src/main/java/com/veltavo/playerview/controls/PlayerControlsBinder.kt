/*
 * Wires the player's control views, found under a parent view, to the dispatcher. Each click
 * becomes one PlayerAction. Scrub events from the time bar listener are passed on as Scrub
 * actions, and Move events first update the time label. bindView must run first, because every
 * view lookup reads the parent it stores. release then tears down the forward/rewind binder and
 * the scrub subscription.
 */
package com.veltavo.playerview.controls

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import com.veltavo.common.datetime.DurationFormatter
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import com.veltavo.utils.TimeBarScrubListener
import com.veltavo.utils.TimeBarScrubListener.ScrubAction
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.PlayerViewIds
import io.reactivex.disposables.CompositeDisposable

/**
 * Binds the player control views to PlayerControlsDispatcher actions. Primarily deals with
 * view events from the controls rather than the player itself.
 */
class PlayerControlsBinder(
    private val playerControlsDispatcher: PlayerControlsDispatcher,
    private val onScrubListener: TimeBarScrubListener,
    private val ffandRwdListener: ControlsBinder
) {

    /**
     * Set only by bindView. Calling findChildView, or reading any view property for the first
     * time, before that throws because this property is still uninitialized.
     */
    private lateinit var parent: View
    /**
     * Holds the scrub subscription so that release can dispose it. Once disposed, a
     * CompositeDisposable disposes anything added later at once, so a bindView after release
     * leaves scrub events unrelayed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each view is looked up on first access and then cached, so a later bindView with another
     * parent does not refresh these values. An id that is not found gives null, and that view is
     * skipped.
     */
    val playPauseView: View? by lazy { findChildView<View>(PlayerViewIds.playPause) }
    val togglePlaybackView: View? by lazy { findChildView<View>(PlayerViewIds.togglePlayback) }
    /**
     * The nullable cast keeps null as null but throws if the id resolves to a view of another
     * type.
     */
    val showControlsToggle: ToggleButton? by lazy { findChildView<View>(PlayerViewIds.showControls) as ToggleButton? }
    val closeToggle: ToggleButton? by lazy { findChildView<View>(PlayerViewIds.close) as ToggleButton? }
    val dismissView: View? by lazy { findChildView<View>(PlayerViewIds.dismiss) }
    val scrubBar: AdAwareTimeBar? by lazy { findChildView<View>(PlayerViewIds.timeBar) as AdAwareTimeBar? }
    val nextView: View? by lazy { findChildView<View>(PlayerViewIds.next) }
    val stopView: View? by lazy { findChildView<View>(PlayerViewIds.stop) }
    val restartView: View? by lazy { findChildView<View>(PlayerViewIds.restart) }
    val replayView: View? by lazy { findChildView<View>(PlayerViewIds.replay) }
    val timeLabel: TextView? by lazy { findChildView<View>(PlayerViewIds.timeLabel) as TextView? }
    val resetView: View? by lazy { findChildView<View>(PlayerViewIds.reset) }

    fun bindView(parent: View) {
        this.parent = parent
        ffandRwdListener.bind(parent)

        with(playerControlsDispatcher) {
            playPauseView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.PlayPauseAction) }
            togglePlaybackView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.TogglePlaybackAction) }
            showControlsToggle?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.ShowControlsAction) }
            closeToggle?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.CloseAction) }
            dismissView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.DismissAction) }
            stopView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.StopAction) }
            nextView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.NextAction) }
            restartView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.RestartAction) }
            // Replay shares the restart action, so both views take the same dispatcher path.
            replayView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.RestartAction) }
            resetView?.setOnClickListener { dispatch(PlayerControlsDispatcher.PlayerAction.ResetAction) }
            scrubBar?.addListener(onScrubListener)
        }

        // Every scrub event is forwarded. A Move event updates the label first, so the shown time
        // tracks the drag position.
        onScrubListener.getScrubActionChanges().subscribe { scrubAction ->
            if (scrubAction is ScrubAction.Move) updateTimeLabel(scrubAction)
            playerControlsDispatcher.dispatch(PlayerControlsDispatcher.PlayerAction.Scrub(scrubAction))
        }.addTo(disposables)
    }

    fun updateTimeLabel(scrubAction: ScrubAction) {
        // Shows the scrub position, not the player's position, formatted by DurationFormatter.
        timeLabel?.text = DurationFormatter.formatDuration(scrubAction.positionMs)
    }

    fun <T : View> findChildView(id: Int) = parent.findViewById<T>(id)

    /**
     * Releases the forward/rewind binder first, then the subscription. Click listeners already set
     * on the views are left in place.
     */
    fun release() {
        ffandRwdListener.release()
        disposables.dispose()
    }
}
