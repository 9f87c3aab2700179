/*
 * Shows the next-item overlay as a ConstraintLayout whose child views are filled in by a
 * presenter, which Koin resolves with this view as its parameter; the view also runs a countdown
 * animation on a progress bar. The presenter is created during construction, where init calls
 * pause on it. attach then hands it the player and routes clicks on the thumbnail, countdown bar
 * and close area back to it. setCountdown replaces the running animator, and when that animation
 * ends the presenter's resume is called. Listeners are dropped from the animator in playNext,
 * onNextClicked, on window detach and on ON_STOP, so its end no longer reaches the presenter.
 */
package com.veltavo.playnext

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.common.isTelevision
import com.veltavo.di.KoinManager
import com.veltavo.utils.loadRoundedImage
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.PlayerDimens
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.overlay.OverlayListener
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

/**
 * Play Next overlay view that contains all of the Next Episode user interface elements: Thumbnail,
 * Title, Subtitle, extra info, progress indicator etc.
 */
class PlayNextOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    koinInstance: Koin = KoinManager.getOrStartKoin(context),
    private val animatorFactory: AnimatorFactory = AnimatorFactory()
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
),
    PlayNextController.PlayNextView,
    OverlayListener,
    LifecycleObserver {

    // The presenter is resolved from the root scope with this view as its parameter.
    private val presenter: PlayNextController by lazy(
        org.koin.mp.KoinPlatformTools.defaultLazyMode(),
        PresenterProvider(koinInstance.scopeRegistry.rootScope, null) { parametersOf(this) }
    )
    /**
     * Child views are looked up lazily on first access, so the layout holding these ids must
     * already be inflated into this view by then.
     */
    private val thumbnail: ImageView by lazy { findViewById(PlayerViewIds.thumbnail) }
    private val textViewExtraInfo: TextView by lazy { findViewById(PlayerViewIds.textViewExtraInfo) }
    private val closeLayout: View by lazy { findViewById(PlayerViewIds.closeLayout) }
    private val textViewSubtitle: TextView by lazy { findViewById(PlayerViewIds.textViewSubtitle) }
    private val textViewTitle: TextView by lazy { findViewById(PlayerViewIds.textViewTitle) }
    private val progressBarCountdown: ProgressBar by lazy { findViewById(PlayerViewIds.progressBarCountdown) }

    /**
     * The current countdown animator; it is null before the first setCountdown and again after an
     * animation ends.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Hands the player to the presenter, then routes input: the countdown bar and thumbnail both
     * go through playNext, the close area goes to hide, and thumbnail focus changes go to
     * setControlsVisible.
     */
    override fun <V> attach(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        presenter.attach(player)

        progressBarCountdown.setOnClickListener { playNext() }
        thumbnail.setOnClickListener { playNext() }
        closeLayout.setOnClickListener { presenter.hide() }
        thumbnail.setOnFocusChangeListener { view, hasFocus -> presenter.setControlsVisible(view, hasFocus) }
    }

    override fun onNextClicked() {
        animator?.removeAllListeners()
    }

    override fun onCloseClicked() {
        animator?.pause()
    }

    override fun setCountdown(progress: Int, durationMs: Long) {
        Logger.logMessage("setCountdownProgressBar, $progress - $durationMs")
        // The bar's max is fixed at 1000, so progress is read on that scale; for example, a
        // progress of 500 starts the bar half full, and the animator drives it down to 0 over
        // durationMs.
        progressBarCountdown?.max = 1000
        progressBarCountdown?.progress = progress

        // The previous animator's listeners are removed before it is replaced, so its end cannot
        // call resume; the old animator itself is not cancelled here.
        animator?.removeAllListeners()
        animator = animatorFactory.createAnimator(progressBarCountdown, "progress", progress, 0)
            .apply {
                duration = durationMs
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Clears the field before resuming, so later calls see no running animator.
                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                        presenter.resume()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
    }

    override fun hideCountdown() {
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is cleaned up when the view leaves the window, and removing the listeners
        // keeps a late animation end from calling resume.
        presenter.cleanUp()
        animator?.removeAllListeners()
    }

    /**
     * Runs only while this view is registered as an observer of some lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        animator?.removeAllListeners()
    }

    override fun setNextExtraInfo(extraInfo: String) {
        textViewExtraInfo.text = extraInfo
    }

    override fun setNextSubtitle(title: String) {
        textViewSubtitle?.text = title
    }

    override fun setNextThumbnail(url: String) {
        thumbnail.loadRoundedImage(
            imageUrl = url,
            cornerRadius = PlayerDimens.thumbnailCornerRadius
        )
        // On television devices the thumbnail takes focus, which, once attach has set the focus
        // listener, also reaches setControlsVisible.
        if (context.isTelevision()) {
            thumbnail.requestFocusFromTouch()
        }
    }

    override fun setNextTitle(title: String) {
        textViewTitle.text = title
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun dismiss() {
        visibility = GONE
    }

    /**
     * Removes the animator's listeners first, so a countdown that finishes later no longer calls
     * resume after reset.
     */
    fun playNext() {
        animator?.removeAllListeners()
        presenter.reset()
    }

    /**
     * The init block runs after the property initializers above, so reading presenter here
     * resolves it through Koin during construction and immediately calls pause on it.
     */
    init {
        presenter.pause()
    }
}
