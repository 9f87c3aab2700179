/*
 * A TV player container that keeps three child views (video, error overlay, sports event overlay)
 * and shows only one of them at a time. initialise must run first: it resolves the playback and
 * ratings view models from the given owner and starts collecting the playback UI state. Each load
 * state from that flow resets the player, hands the video or channel to the video container and
 * returns the container through the caller's callback. Ratings state then fills the content rating
 * views inside the video container, and a Dismiss event plays the motion layout transition to its
 * end.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.PlayerContainerBinding
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.viewmodel.RatingsViewModel
import com.veltavo.plus.presentation.viewmodel.event.ScreenEvent
import com.veltavo.plus.presentation.viewmodel.model.PlayerOverlay
import com.veltavo.plus.presentation.viewmodel.player.PlaybackViewModel
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingOverlayUIData
import com.veltavo.plus.presentation.viewmodel.state.RatingDisplayState
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

public class PlayerContainerViewTV @JvmOverloads public constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Set only by initialise; resetPlayer and every observe method read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Stays null until registerRatingOverlay's view update runs, so a Dismiss event before that
     * does nothing.
     */
    private var motionLayout: MotionLayout? = null
    private lateinit var viewModelStoreOwner: ViewModelStoreOwner
    private var playerViewModel: PlaybackViewModel? = null
    private var videoViewModel: RatingsViewModel? = null
    /**
     * Keeps the ratings state and event collectors from being started again on each load;
     * initialise clears it.
     */
    private var ratingsObserved = false

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; the three getters
     * below read from it on each access.
     */
    private val binding: PlayerContainerBinding = PlayerContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private val errorOverlayView: PlayerErrorOverlayViewTV
        get() = binding.errorOverlayView
    private val sportsEventOverlay: PlayerEventDetailOverlayViewTV
        get() = binding.eventOverlayView
    private val videoContainerView: VideoContainerView
        get() = binding.videoContainerView

    public data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner
    )

    /**
     * Hides the video and event views before showing the error view, so only one of the three is
     * visible.
     */
    private fun showErrorOverlay(data: PlayerErrorOverlayViewTV.InitialisationData) {
        videoContainerView.visibility = GONE
        sportsEventOverlay.visibility = GONE
        errorOverlayView.visibility = VISIBLE
        errorOverlayView.bindData(data)
    }

    private fun showSportsEventOverlay(data: PlayerEventDetailOverlayViewTV.InitialisationData) {
        videoContainerView.visibility = GONE
        errorOverlayView.visibility = GONE
        sportsEventOverlay.visibility = VISIBLE
        sportsEventOverlay.initialise(data)
    }

    /**
     * Binds the owner to the video container each time it is called, which is once per load
     * through resetPlayer.
     */
    private fun showVideoOverlay(owner: LifecycleOwner) {
        errorOverlayView.visibility = GONE
        sportsEventOverlay.visibility = GONE
        videoContainerView.visibility = VISIBLE
        videoContainerView.bindLifecycle(owner)
    }

    /**
     * Throws IllegalArgumentException when the store owner is neither a ComponentActivity nor a
     * Fragment; .value resolves the lazy viewModel delegate at once.
     */
    public fun initialise(data: InitialisationData) {
        playerViewModel = when (val owner = data.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<PlaybackViewModel>()
            is Fragment -> owner.viewModel<PlaybackViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        // Uses the same owner check as above, so both view models come from the same store.
        videoViewModel = when (val owner = data.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<RatingsViewModel>()
            is Fragment -> owner.viewModel<RatingsViewModel>()
            else -> throw IllegalArgumentException()
        }.value

        lifecycleOwner = data.lifecycleOwner
        viewModelStoreOwner = data.viewModelStoreOwner
        // Cleared so the next resetPlayer starts ratings collectors that use the new lifecycle
        // owner.
        ratingsObserved = false
        // Player state is collected once here; resetPlayer, called on each load, adds the ratings
        // collectors on the first load after initialise.
        observePlayerState()
    }

    /**
     * The collectors for the ratings state and events are started only on the first call after
     * initialise; later loads reuse them.
     */
    public fun resetPlayer() {
        // Passes the container's visibility source to the ratings view model on every call, not
        // only the first.
        videoViewModel?.observeVisibility(videoContainerView.observeVisibility())
        if (!ratingsObserved) {
            ratingsObserved = true
            observeVideoState()
            observeVideoEvents()
        }
        // Always ends on the video view, which replaces any error or event overlay shown before.
        showVideoOverlay(lifecycleOwner)
    }

    public fun loadChannel(channel: Channel, onChannelLoadedCallback: (it: VideoContainerView) -> Unit) {
        // The Elvis branch logs and drops the request when playerViewModel is null, that is,
        // before initialise.
        playerViewModel?.loadVideo(channel, context.resources.getBoolean(R.bool.isOpenBrowseEnabled), onChannelLoadedCallback)
            ?: Timber.d("PlayerContainerViewTV not initialized")
    }

    public fun loadVideo(video: Video, watchFromStart: Boolean, isPreview: Boolean, onVideoLoadedCallback: (it: VideoContainerView) -> Unit) {
        // Open browse is passed only when the resource flag is true and this is not a preview; for
        // example, flag true with isPreview true passes false.
        playerViewModel?.loadPlaybackItem(video,
            context.resources.getBoolean(R.bool.isOpenBrowseEnabled) && !isPreview,
            watchFromStart, onVideoLoadedCallback)
            ?: Timber.d("PlayerContainerViewTV not initialized")
    }

    private fun observeVideoEvents() {
        lifecycleOwner.launchInLifecycle {
            videoViewModel?.eventFlow?.collect {
                when (it) {
                    // Makes the motion layout visible before running its transition to the end
                    // state.
                    ScreenEvent.Dismiss -> {
                        motionLayout?.visibility = VISIBLE
                        motionLayout?.transitionToEnd()
                    }
                    // Retry is received but ignored here.
                    ScreenEvent.Retry -> {} // no-op
                }
            }
        }
    }

    private fun observeVideoState() {
        lifecycleOwner.launchInLifecycle {
            // Only VideoStarted updates the overlay; every other state is only logged.
            videoViewModel?.stateFlow?.collect {
                when (it) {
                    is RatingDisplayState.VideoStarted -> {
                        updateRatings(it.contentRatingOverlayUIData, it.contentRating)
                    }
                    else -> Timber.d("No Video state")
                }
            }
        }
    }

    /**
     * Started once per initialise, and it drives which overlay is shown and when loads begin.
     */
    private fun observePlayerState() {
        lifecycleOwner.launchInLifecycle {
            playerViewModel?.uiState?.collect {
                when (it) {
                    is PlayerOverlay.DisplayErrorOverlay -> {
                        showErrorOverlay(PlayerErrorOverlayViewTV.InitialisationData(
                            viewModelStoreOwner,
                            lifecycleOwner,
                            it.overlayImageUrl,
                            it.giAsset,
                        ))
                    }
                    is PlayerOverlay.DisplaySportsEventOverlay -> {
                        showSportsEventOverlay(PlayerEventDetailOverlayViewTV.InitialisationData(
                            viewModelStoreOwner,
                            lifecycleOwner,
                            it.overlayImageUrl,
                            it.leftLogoImage,
                            it.icons,
                            it.centerLogoImage,
                            it.rightLogoImage,
                            it.sportsEventType,
                            it.vodDuration,
                            it.isPlaybackAllowed,
                            it.title,
                            it.category,
                            it.secondaryTitle,
                            it.description,
                            it.scheduleStart,
                            it.scheduleEnd,
                            it.isListedAsLive,
                            it.giAsset
                        ))
                    }
                    is PlayerOverlay.LoadPlayerVideo -> {
                        // Resetting first makes the ratings collectors start on the first load and
                        // the video view visible before the video loads.
                        resetPlayer()

                        val loadedVideo = videoContainerView
                        loadedVideo.loadVideo(it.video, it.watchFromStart, false)
                        // Only video loads register the rating overlay; the channel branch below
                        // does not.
                        registerRatingOverlay(it.video)

                        // The callback receives the same container instance that was just loaded.
                        it.onVideoLoadedCallback(loadedVideo)
                    }
                    is PlayerOverlay.LoadPlayerChannel -> {
                        resetPlayer()

                        val loadedVideo = videoContainerView
                        // No rating overlay is registered here, so motionLayout and the ratings
                        // video are not updated for channels.
                        loadedVideo.loadChannel(it.channel, false)

                        it.onChannelLoadedCallback(loadedVideo)
                    }
                }
            }
        }
    }

    private fun registerRatingOverlay(video: Video) {
        // When the container reports a view update, the overlay's motion layout is looked up in
        // that view and the ratings view model is told about the video.
        videoContainerView.registerViewUpdate {
            this.motionLayout = it.findViewById(R.id.contentRatingOverlay)
            videoViewModel?.updateVideo(video)
        }
    }

    /**
     * Each view lookup is null-safe, so a view missing from the container's layout is just
     * skipped.
     */
    private fun updateRatings(overlayData: ContentRatingOverlayUIData, ratings: Pair<RatingsDataV1?, RatingsDataV2?>) {
        videoContainerView.findViewById<View>(R.id.contentRatingOverlayBar)
            ?.visibility = if (overlayData.isBarVisible) VISIBLE else GONE
        videoContainerView.findViewById<TextView>(R.id.contentRatingOverlayTitle)?.apply {
            // isRatedVisible is nullable: only an explicit false hides the title, and INVISIBLE
            // keeps its space; null or true shows it.
            this.visibility = if (overlayData.isRatedVisible == false) INVISIBLE else VISIBLE
        }
        videoContainerView.findViewById<ImageView>(R.id.contentRatingOverlayRatingImage)?.apply {
            this.visibility = if (overlayData.isRatingImageVisible) VISIBLE else GONE
            // A null URL leaves any image that was loaded before in place.
            overlayData.ratingImageUrl?.let {
                this.loadImage(it)
            }
        }
        videoContainerView.findViewById<TextView>(R.id.contentRatingOverlayRatingText)?.apply {
            this.visibility = if (overlayData.isRatingTextVisible) VISIBLE else GONE
            // A null rating text leaves the previous text, though visibility is still updated.
            overlayData.ratingText?.let {
                this.text = it
            }
        }
        // Always made visible and given both owners before the model is bound.
        videoContainerView.findViewById<ContentRatingView>(R.id.contentRatingView)?.apply {
            visibility = VISIBLE
            setOwners(viewModelStoreOwner, lifecycleOwner)
            bindModel(ContentRatingModel(ratings, CollectionType.Video, false, true))
        }
    }
}
