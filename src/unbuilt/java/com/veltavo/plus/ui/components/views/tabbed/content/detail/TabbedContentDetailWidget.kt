package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.veltavo.plus.databinding.CardBinding
import com.veltavo.plus.databinding.PlaceholderBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.VideoViewModel
import com.veltavo.plus.ui.components.presenters.IntegerChangeObserver
import com.veltavo.plus.ui.components.views.BaseBindingView
import org.koin.java.KoinJavaComponent

/**
 * Widget Class that renders a video's content details, such as its label, title and description
 */
class TabbedContentDetailWidget(
    context: Context,
    var listPositionData: LiveData<Int>? = null,
) : BaseBindingView<ListVideoModel, PlaceholderBinding>(context, null) {

    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Observer of [listPositionData] that updates the view's indicators whenever
     * the list position changes
     *
     */
    lateinit var presenter: IntegerChangeObserver

    /**
     * The placeholder binding is inflated without a parent, so layout params come from the view
     * that adds it.
     */
    override val binding: PlaceholderBinding = PlaceholderBinding.inflate(LayoutInflater.from(context))

    /**
     * Binds the card views onto the same root, so both bindings refer to one view tree.
     */
    private val innerBinding: CardBinding = CardBinding.bind(binding.root)

    private val trackedViewModel: AnalyticsViewModel by
        KoinJavaComponent.inject<AnalyticsViewModel>(AnalyticsViewModel::class.java)

    private val playlistViewModel: VideoViewModel by
        KoinJavaComponent.inject<VideoViewModel>(VideoViewModel::class.java)

    private var isNowPlaying = false

    private var nowPlayingOwner: LifecycleOwner? = null

    /**
     * Reads and writes go straight to the presenter, so touching this before presenter is set
     * throws.
     */
    var listPosition: Int
        get() = presenter.listPosition
        set(value) {
            presenter.listPosition = value
        }

    /**
     * This function dims the card's texts while the video is playing
     *
     */
    private fun applyDimming(nowPlaying: Boolean) {
        innerBinding.label.alpha = if (nowPlaying) 0.35f else 1f
        innerBinding.title.alpha = if (nowPlaying) 0.5f else 1f
        innerBinding.description.alpha = if (nowPlaying) 0.35f else 1f
        // Written inverted, but gives the same result as the other lines: full opacity unless
        // playing, 0.35 while playing.
        innerBinding.info.alpha = if (!nowPlaying) 1f else 0.35f
    }

    /**
     * Function that registers an observer to a [LiveData] issuing the widget's layout updates based on the user's
     * listPosition
     *
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner nothing is observed, so set lifecycleOwner before the widget
        // is attached.
        val owner = lifecycleOwner ?: return
        // Uses the presenter, which must be initialised before attach whenever listPositionData is
        // set.
        listPositionData?.observe(owner, presenter)

        val onNowPlayingChangedCallback = { nowPlaying: Boolean ->
            innerBinding.nowPlaying.visibility = if (nowPlaying) View.VISIBLE else View.GONE
            applyDimming(nowPlaying)
            isNowPlaying = nowPlaying
        }
        // This observation is not removed on detach and lasts for the owner's lifecycle; it is
        // added once per owner.
        if (nowPlayingOwner !== owner) {
            playlistViewModel.observeNowPlaying(owner, onNowPlayingChangedCallback)
            nowPlayingOwner = owner
        }
    }

    /**
     * Function that unregisters an observer from a [LiveData] to prevent any further updates from occurring
     *
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only the position observer is removed here; the now playing observer is tied to the
        // owner.
        listPositionData?.removeObserver(presenter)
    }

    private companion object
}
