/*
 * Player container view that hands video loading and player-event subscription to a
 * VideoContainerPresenter. PagePresenter is implemented by delegation to the same instance that is
 * stored in presenter, and the load methods also forward to it explicitly. Event subscription
 * follows the window, starting on attach and stopping on detach. bindLifecycle attaches a
 * lifecycle owner and subscribes at once. Up-next settings and the up-next video stream are
 * presenter fields exposed as properties.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.presenter.PagePresenter
import com.veltavo.luna.presentation.presenter.VideoContainerPresenter
import com.veltavo.playerview.PlayerContainerView
import io.reactivex.subjects.PublishSubject

class VideoContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    videoContainerPresenter: VideoContainerPresenter = VideoContainerPresenter()
) : PlayerContainerView(context, attrs, defStyleAttr), PagePresenter by videoContainerPresenter {

    private val presenter: VideoContainerPresenter = videoContainerPresenter

    /**
     * Delegated property: reading or assigning it reads or assigns the presenter's callback field
     * directly.
     */
    private var screenOrientationChangeHandler by presenter::callback

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        presenter.attachPlayerView(this, lifecycleOwner)
        presenter.subscribeToPlayerEvents()
    }

    /**
     * Makes the same call as onDetachedFromWindow, so up-next tracking can stop while the view
     * stays attached.
     */
    fun stopUpNextTracking() {
        presenter.unsubscribeFromPlayerEvents()
    }

    var autoFetchNextVideo: Boolean
    get() = presenter.autoPlay
    set(value) {
        presenter.autoPlay = value
    }

    var autoPlayUpNext: Boolean
    get() = presenter.upNextEnabled
    set(value) {
        presenter.upNextEnabled = value
    }

    val upNextVideoSubject: PublishSubject<Video>
    get() = presenter.videoSubject

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.subscribeToPlayerEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unsubscribeFromPlayerEvents()
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Unlike bindLifecycle, this attaches without subscribing to player events; subscription
        // then waits for onAttachedToWindow.
        presenter.attachPlayerView(this, lifecycleOwner)
    }

    /**
     * Sets the callback that is handed to the presenter as the screen orientation change handler.
     *
     * @param listener the callback that receives the screen orientation changes
     */
    public fun setOrientationChangeHandler(listener: (angle: Int, isCasting: Boolean) -> Unit) {
        screenOrientationChangeHandler = listener
    }

    override fun loadVideoById(videoId: String?, allowAds: Boolean) {
        presenter.loadVideoById(videoId, allowAds)
    }

    override fun loadChannel(channel: Channel?, allowAds: Boolean) {
        presenter.loadChannel(channel, allowAds)
    }

    override fun loadVideo(video: Video, playFromStart: Boolean, allowAds: Boolean) {
        presenter.loadVideo(video, playFromStart, allowAds)
    }
}
