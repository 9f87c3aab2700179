/*
 * Hosts a playlist video player. It inflates a video container, builds a playback presenter over
 * it and lazily resolves a VideoViewModel from the owner in the view arguments. Attaching to a
 * window runs setUpPlayer and registers the HDMI receiver. Detaching removes the layout listener
 * and releases the presenter. bindData pushes a PlaylistModel into both the presenter and the view
 * model.
 */
package com.veltavo.plus.ui.components.views

import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.databinding.PlayerControlsBinding
import com.veltavo.plus.databinding.VideoContainerPlaylistBinding
import com.veltavo.plus.presentation.viewmodel.VideoViewModel
import com.veltavo.plus.presentation.viewmodel.state.RatingDisplayState
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.presenters.PlayerPresenter as PlaybackPresenter
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlaylistPlayerView(
    private val arguments: ComponentTemplate.ViewArguments
) : BaseBindingView<PlaylistModel, VideoContainerPlaylistBinding>(arguments.context) {
    override val binding: VideoContainerPlaylistBinding =
        VideoContainerPlaylistBinding.inflate(inflater, this, true)

    /**
     * The owner is read only on first use. Any owner that is neither a ComponentActivity nor a
     * Fragment throws IllegalArgumentException.
     */
    private val playlistViewModelLazy: Lazy<VideoViewModel> = lazy {
        when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> {
                owner.getViewModel<VideoViewModel>()
            }
            is Fragment -> {
                owner.getViewModel<VideoViewModel>()
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    private val lunaVideoContainer: VideoContainerView
        get() = binding.videoContainer
    /**
     * Each access binds the controls layout again from the container's root view instead of
     * caching it.
     */
    private val controlBoxBinding: PlayerControlsBinding
        get() =
            PlayerControlsBinding.bind(lunaVideoContainer.rootView)

    private val playlistViewModel: VideoViewModel
        get() = playlistViewModelLazy.value

    /**
     * This must stay below binding, because lunaVideoContainer reads binding while the object is
     * being built, and binding would not yet be assigned if this came first.
     */
    private var presenter = PlaybackPresenter(lunaVideoContainer)
    private val upNextTvRating: ContentRatingView
        get() = findViewById(R.id.player_up_next_tv_rating)

    private fun setUpEndCardRating(
        state: RatingDisplayState.DisplayingUpNextVideo
    ) {
        // The rating view gets the same owners as this player before its model is bound.
        upNextTvRating.setOwners(
            arguments.viewModelStoreOwner,
            arguments.lifecycleOwner
        )
        upNextTvRating.bindModel(
            ContentRatingModel(
                state.contentRating,
                CollectionType.Video,
                true,
                false
            )
        )
    }

    private var titleShown = false
    private val videoTitle: View
        get() = findViewById(R.id.player_title)

    /**
     * The listener only tracks visibility: titleShown is updated on any layout pass in which the
     * title's shown state changed.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (titleShown != videoTitle.isShown) {
            titleShown = videoTitle.isShown
        }
    }

    /**
     * The presenter gets the playlist first. The view model then observes play-next events for
     * this model, receives the video list and selects the video.
     */
    override fun bindData(data: PlaylistModel) {
        presenter.updatePlaylist(data)
        playlistViewModel.observePlayNextEvents(
            lunaVideoContainer.getOverlayPlayNextEvents(),
            data
        )
        playlistViewModel.setVideoList(data.videoList)
        playlistViewModel.selectVideo(data)
    }

    fun setUpPlayer() {
        val lifecycleOwner = arguments.lifecycleOwner
        lunaVideoContainer.setLifecycleOwner(lifecycleOwner)
        observeFfwdVisibility(lifecycleOwner)
        observeRewindVisibility(lifecycleOwner)
        observeFinishEvents(lifecycleOwner)
        addLayoutListener()
        collectPlaylistState()
        playlistViewModel.observeAdEvents(lunaVideoContainer.getAdEventObservable())
        playlistViewModel.observeSessionStart(lunaVideoContainer.getSessionStartObservable())
        // Automatic next-video fetching and up-next autoplay are turned off before the load call,
        // which passes a null id.
        lunaVideoContainer.autoFetchNextVideo = false
        lunaVideoContainer.autoPlayUpNext = false
        lunaVideoContainer.loadVideoById(null, false)
        presenter.subscribeUpNextClicked()
    }

    /**
     * A fast-forward speed factor of 0 hides the button, and any other value shows it. The rewind
     * observer below follows the same rule.
     */
    fun observeFfwdVisibility(lifecycleOwner: LifecycleOwner) {
        presenter.getFfSpeedFactor().observe(
            lifecycleOwner,
            { factor ->
                controlBoxBinding.playerFfwd.visibility = if (factor == 0) GONE else VISIBLE
            }
        )
    }

    fun observeRewindVisibility(lifecycleOwner: LifecycleOwner) {
        presenter.getRewindFactor().observe(
            lifecycleOwner,
            { factor ->
                controlBoxBinding.playerRwd.visibility = if (factor == 0) GONE else VISIBLE
            }
        )
    }

    /**
     * Any completion event finishes the hosting activity, and nothing happens if getActivity
     * returns null.
     */
    fun observeFinishEvents(lifecycleOwner: LifecycleOwner) {
        presenter.getCompletionEvents().observe(lifecycleOwner, {
            getActivity()?.finish()
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so a view that is attached again registers its observers and
        // layout listener again.
        setUpPlayer()
        presenter.registerHdmiReceiver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        presenter.release()
    }

    fun collectPlaylistState() {
        // Collection is tied to the lifecycle owner. Only DisplayingUpNextVideo states act, by
        // setting up the end card rating, and all other states are ignored.
        arguments.lifecycleOwner.launchInLifecycle {
            playlistViewModel.stateFlow.collect {
                when (it) {
                    is RatingDisplayState.DisplayingUpNextVideo -> setUpEndCardRating(
                        it
                    )
                    else -> Unit
                }
            }
        }
    }

    fun addLayoutListener() {
        videoTitle.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }
}
