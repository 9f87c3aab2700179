/*
 * Hosts a TV video player that inflates the player layout, obtains two view models from the owner,
 * and turns their flows into channel or video loads. Each load goes through PlayerContainerViewTV,
 * whose callback hands back a VideoContainerView that bindPresenter wraps in a new presenter and
 * wires up with LiveData observers and a flow collector. Presenter events then drive the title,
 * subtitle, fast-forward and rewind visibility, the up-next rating and the UHD badge. A global
 * layout listener keeps D-pad focus links in step with whichever controls are shown. The presenter
 * is released on every rebind and on detach.
 */
package com.veltavo.plus.ui.components.views.player

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType as CollectionItemType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.common.jip.JipChannel
import com.veltavo.plus.databinding.PlayerControlsBinding
import com.veltavo.plus.databinding.VideoContainerPlayerBinding
import com.veltavo.plus.extensions.formatFullName
import com.veltavo.plus.extensions.formatVideoFullName
import com.veltavo.plus.extensions.getRatings
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.viewmodel.model.LoadAction
import com.veltavo.plus.presentation.viewmodel.model.ShowAction
import com.veltavo.plus.presentation.viewmodel.player.BasePlayerSubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerOverlayViewModel
import com.veltavo.plus.presentation.viewmodel.state.RatingDisplayState
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.presenters.PlayerPresenter as PlaybackPresenter
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.views.ContentRatingView
import com.veltavo.plus.ui.components.views.PlayerContainerViewTV
import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel
import kotlinx.coroutines.flow.FlowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A Simple Player Widget for video content
 */
public class PlayerBasicWidgetTV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
) : PlayerBaseWidgetTV<VideoContainerPlayerBinding>(context, attrs, defStyleAttr, lifecycleOwner, viewModelStoreOwner) {

    /**
     * Inflated and attached to this view during construction, so the findViewById getters below
     * can resolve the player controls as children of this widget.
     */
    override val binding: VideoContainerPlayerBinding =
        VideoContainerPlayerBinding.inflate(inflater, this, true)

    /**
     * Replaced by bindPresenter on each load and set to null on detach; every observer hook
     * reaches it through ?., so each hook does nothing while no presenter exists.
     */
    private var presenter: PlaybackPresenter? = null
    /**
     * Badge label taken from the current up-next video's ratings; only observeVideoChanges writes
     * it.
     */
    private var uhdLabel: String? = null
    /**
     * Label taken from the loaded video's ratings in loadVideo and cleared when an up-next video
     * arrives.
     */
    private var contentTitle: String? = null
    /**
     * Last shown state of the title that was seen, so the layout listener re-renders the badge
     * only when that state changes.
     */
    private var titleShown = false
    private var videoId: String? = null

    private val playerContainerView get() = binding.playerContainer
    /**
     * Re-binds the controls layout on every access instead of caching a binding; like the
     * findViewById getters below, it searches the view tree each time it is read.
     */
    private val controlsBoxBinding get() = PlayerControlsBinding.bind(binding.root)
    private val playButton: View get() = findViewById(R.id.player_play)
    private val pauseButton: View get() = findViewById(R.id.player_pause)
    private val onNowButton: View get() = findViewById(R.id.player_goto_onnow)
    private val onLiveButton: View get() = findViewById(R.id.player_goto_live)
    private val skipOverlay: View get() = findViewById(R.id.skip_intro_recap_root)
    private val skipSectionButton: View get() = findViewById(R.id.skip_intro_recap_button)
    private val videoTitle: View get() = findViewById(R.id.player_title)
    private val videoSubtitle: View get() = findViewById(R.id.player_subtitle)
    private val combinedTrackSelection: View get() = findViewById(R.id.player_combined_track_selection_button)
    /**
     * The injected renderer is resolved on first use, through uhdBadgeLazy.
     */
    private val uhdHeroBadgeDelegate: BadgeRenderer get() = uhdBadgeLazy.value
    private val upNextTvRating: ContentRatingView get() = findViewById(R.id.player_up_next_tv_rating)

    // Falls back to the content title when no UHD label is known
    private val validUhdLabel: String?
        get() = if (uhdLabel.isNullOrEmpty()) contentTitle else uhdLabel

    /**
     * Resolved eagerly from the owner's store, so the instance is shared with other users of the
     * same activity or fragment; an owner that is neither a ComponentActivity nor a Fragment makes
     * construction throw IllegalArgumentException.
     */
    private val playerViewModel: BasePlayerSubscriptionViewModel = when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<BasePlayerSubscriptionViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<BasePlayerSubscriptionViewModel>()
        else -> throw IllegalArgumentException()
    }.value

    /**
     * Follows the same owner rules as playerViewModel; this one supplies overlayState along with
     * the showEpisode and showVideo entry points.
     */
    private val playbackViewModel: PlayerOverlayViewModel = when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<PlayerOverlayViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<PlayerOverlayViewModel>()
        else -> throw IllegalArgumentException()
    }.value

    /**
     * Runs on every global layout pass of the title's tree, so focus links are recomputed after
     * any visibility change; the badge is redrawn only when the title's shown state flips, for
     * example from false to true once a session start makes the title visible.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Refresh the UHD badge when the title visibility changes.
        if (titleShown != videoTitle.isShown) {
            titleShown = videoTitle.isShown
            updateUhdBadge(validUhdLabel, titleShown)
        }
        updateSkipFocus()
        updateLiveFocus()
    }

    /**
     * The listener only runs after construction, when this property is already set, so declaring
     * it after the listener does not leave it unset there.
     */
    private val uhdBadgeLazy = inject<BadgeRenderer>()

    /**
     * Collections start before playerContainerView.initialise runs; any loads they trigger rely on
     * the binding and view models, which field order has already set.
     */
    init {
        collectCollectionItems()
        collectPlaybackState()
        playerContainerView.initialise(PlayerContainerViewTV.InitialisationData(viewModelStoreOwner, lifecycleOwner))
        // Copies the position text once at construction for accessibility; later position changes
        // are not copied here.
        controlsBoxBinding.playerProgressBar.contentDescription = controlsBoxBinding.playerPosition.text
    }

    /**
     * Removing before adding keeps a single registration when bindPresenter runs more than once.
     */
    private fun attachLayoutListener() {
        videoTitle.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        videoTitle.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Each call builds a new PlaybackPresenter and adds fresh observers, re-attaches the layout
     * listener and registers with the lifecycle. The earlier presenter is released before being
     * replaced.
     */
    public fun bindPresenter(view: VideoContainerView, analyticsSource: String, inJipMode: Boolean = false) {
        presenter?.release()
        // Suppression follows JIP mode, and analyticsSource is the channel alternate id or the
        // video id passed in by the loaders.
        presenter = PlaybackPresenter(view).apply {
            registerHdmiReceiver()
            initViewModel(viewModelStoreOwner)
            isSuppressed = inJipMode
            this.analyticsSource = analyticsSource
        }

        // All observers use the widget's lifecycleOwner; collectPresenterState reads the presenter
        // field when its coroutine runs and does not capture this instance.
        with(lifecycleOwner) {
            observeActivityClose(this)
            collectPresenterState()
            observeTitleVisibility(this, inJipMode)
            observeSkipButtons(this)
            observeVideoChanges(this)
            attachLayoutListener()

            // Lets the owner's lifecycle call onPause; the Lifecycle registry ignores adding the
            // same observer a second time.
            lifecycle.addObserver(this@PlayerBasicWidgetTV)
        }
    }

    /**
     * Channel loads hide the title, and JIP mode is on when JipChannel reports a channel for this
     * model; a missing alternateId becomes an empty analytics source.
     */
    public fun loadChannel(channel: Channel) {
        channel.formatFullName()
        playerContainerView.loadChannel(channel) {
            bindPresenter(it, channel.alternateId ?: "", JipChannel.hasJipChannelForModel(channel))
            videoTitle.visibility = View.GONE
        }
    }

    /**
     * hasSouthpawMusic is passed straight through to the container; loads from ad events set it to
     * true, while overlay loads leave it false.
     */
    public fun loadVideo(video: Video, watchFromStart: Boolean = false, hasSouthpawMusic: Boolean = false) {
        // On Demand
        video.formatVideoFullName()
        playerContainerView.loadVideo(video, watchFromStart, hasSouthpawMusic) {
            bindPresenter(it, video.id.toString())

            // The badge is shown only when the ratings yield a non-empty default URL; a null or
            // empty result renders it hidden.
            contentTitle = video.getRatings().getDefaultUrl()
            updateUhdBadge(contentTitle, !contentTitle.isNullOrEmpty())
        }
    }

    private fun observeActivityClose(lifecycleOwner: LifecycleOwner) {
        // A completion event finishes the hosting activity, if one can be found from this view.
        presenter?.getCompletionEvents()?.observe(lifecycleOwner) {
            getActivity()?.finish()
        }
    }

    private fun observeTitleVisibility(lifecycleOwner: LifecycleOwner, isJipMode: Boolean) {
        // Outside JIP mode, a session start makes the title and subtitle visible together; in JIP
        // mode both stay gone.
        presenter?.getSessionStart()?.observe(lifecycleOwner) {
            videoSubtitle.visibility = if (isJipMode) View.GONE else View.VISIBLE
            videoTitle.visibility = if (!isJipMode) View.VISIBLE else View.GONE
        }
    }

    private fun observeSkipButtons(lifecycleOwner: LifecycleOwner) {
        // A factor of 0 hides the matching button, and any other value shows it.
        presenter?.getFfSpeedFactor()?.observeSingle(lifecycleOwner) {
            controlsBoxBinding.playerFfwd.visibility = if (it == 0) View.GONE else View.VISIBLE
        }
        presenter?.getRewindFactor()?.observeSingle(lifecycleOwner) {
            controlsBoxBinding.playerRwd.visibility = if (it == 0) View.GONE else View.VISIBLE
        }
    }

    private fun collectPresenterState() {
        // presenter?.run reads the field inside the coroutine, so a presenter that is null at that
        // moment skips the collection.
        lifecycleOwner.launchInLifecycle {
            presenter?.run {
                getOverlayPlayNextEvents().collect(object : FlowCollector<RatingDisplayState> {
                    override suspend fun emit(value: RatingDisplayState) {
                        when (value) {
                            is RatingDisplayState.DisplayingUpNextVideo -> {
                                setUpNextTVRating(value.contentRating)
                            }
                            else -> {
                                // No other state events are handled
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds a Video-typed rating model from the V1/V2 pair, either side of which may be null, and
     * binds it to the up-next rating view after giving that view this widget's owners.
     */
    private fun setUpNextTVRating(ratingsDataPair: Pair<RatingsDataV1?, RatingsDataV2?>) {
        upNextTvRating.setOwners(viewModelStoreOwner, lifecycleOwner)
        upNextTvRating.bindModel(
            ContentRatingModel(
                ratingsDataPair,
                CollectionItemType.Video,
                true,
                false
            )
        )
    }

    private fun observeVideoChanges(lifecycleOwner: LifecycleOwner) {
        // contentTitle is cleared so that a later validUhdLabel read yields uhdLabel or null; the
        // badge is drawn as shown even when the label is null.
        presenter?.getUpNextVideoEvents()?.observe(lifecycleOwner) {
            videoId = it?.formatVideoFullName()
            uhdLabel = it?.getRatings().getDefaultUrl()
            contentTitle = null
            updateUhdBadge(uhdLabel, true)
        }
    }

    private fun collectPlaybackState() {
        lifecycleOwner.launchInLifecycle {
            // Only ShowVideoPlayer ad events load anything; each one reloads through loadVideo
            // with the music flag set to true, which binds a new presenter.
            playerViewModel.adEvents.collect(object : FlowCollector<ShowAction?> {
                override suspend fun emit(value: ShowAction?) {
                    when (value) {
                        is ShowAction.ShowVideoPlayer -> {
                            loadVideo(
                                value.video,
                                value.watchFromStart,
                                true,
                            )
                        }
                        else -> {
                            // No other state events are handled
                        }
                    }
                }
            })
        }
    }

    private fun collectCollectionItems() {
        lifecycleOwner.launchInLifecycle {
            // Channel and video load actions from the overlay view model become loads here;
            // loadVideo is called with watchFromStart and hasSouthpawMusic both false.
            playbackViewModel.overlayState.collect(object : FlowCollector<LoadAction> {
                override suspend fun emit(value: LoadAction) {
                    when (value) {
                        is LoadAction.LoadChannel -> {
                            loadChannel(value.channel)
                        }
                        is LoadAction.LoadVideo -> {
                            loadVideo(value.video)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            })
        }
    }

    /**
     * When both buttons are shown, the live button wins because its block runs last; when neither
     * is shown, the links set by updateSkipFocus stay in place.
     */
    private fun updateLiveFocus() {
        if (onNowButton.isShown) {
            playButton.nextFocusDownId = R.id.player_goto_onnow
            playButton.nextFocusUpId = R.id.player_goto_onnow
            pauseButton.nextFocusDownId = R.id.player_goto_onnow
            pauseButton.nextFocusUpId = R.id.player_goto_onnow
        }
        if (onLiveButton.isShown) {
            playButton.nextFocusDownId = R.id.player_goto_live
            playButton.nextFocusUpId = R.id.player_goto_live
            pauseButton.nextFocusDownId = R.id.player_goto_live
            pauseButton.nextFocusUpId = R.id.player_goto_live
        }
    }

    /**
     * Checks visibility rather than isShown for the skip overlay. With the overlay visible, Up
     * from play or pause goes to the skip button, whose Down returns to pause when pause is
     * visible and to play otherwise, with the track button above it. Without the overlay, Up goes
     * straight to the track button.
     */
    private fun updateSkipFocus() {
        if (skipOverlay.visibility == VISIBLE) {
            playButton.nextFocusDownId = R.id.player_play
            playButton.nextFocusUpId = R.id.skip_intro_recap_button
            pauseButton.nextFocusDownId = R.id.player_pause
            pauseButton.nextFocusUpId = R.id.skip_intro_recap_button
            skipSectionButton.nextFocusDownId = if (pauseButton.visibility == VISIBLE) R.id.player_pause else R.id.player_play
            skipSectionButton.nextFocusUpId = R.id.player_combined_track_selection_button
            combinedTrackSelection.nextFocusDownId = R.id.skip_intro_recap_button
            combinedTrackSelection.nextFocusUpId = R.id.player_combined_track_selection_button
        } else {
            playButton.nextFocusDownId = R.id.player_play
            playButton.nextFocusUpId = R.id.player_combined_track_selection_button
            pauseButton.nextFocusDownId = R.id.player_pause
            pauseButton.nextFocusUpId = R.id.player_combined_track_selection_button
            combinedTrackSelection.nextFocusDownId = if (pauseButton.visibility == VISIBLE) R.id.player_pause else R.id.player_play
            combinedTrackSelection.nextFocusUpId = R.id.player_combined_track_selection_button
        }
    }

    /**
     * Both badge views are looked up on each call; the renderer receives the image view, the text
     * fallback, the label and the shown flag.
     */
    private fun updateUhdBadge(label: String?, shown: Boolean) {
        uhdHeroBadgeDelegate.renderBadge(
            UhdBadgeModel(
                findViewById<AtomWithAlphaImage>(R.id.player_uhd_badge),
                null,
                findViewById<AtomText>(R.id.player_uhd_badge_fallback),
                null,
                label,
                shown,
                false
            )
        )
    }

    /**
     * Unregisters the layout listener and drops the presenter, so a later bindPresenter builds
     * everything fresh.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoTitle.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        presenter?.release()
        presenter = null
    }

    /**
     * Acts only when the activity is finishing, the device check passes and the owner is a
     * Fragment; that fragment is then removed through the hosting activity's fragment manager, but
     * only if the host is a LunaBaseActivity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public fun onPause() {
        val activity = getActivity()
        if (activity != null && activity.isFinishing) {
            if (isAmazonOs()) {
                val fragment = viewModelStoreOwner as? Fragment
                if (fragment != null) {
                    (
                        getActivity() as? LunaBaseActivity
                        )
                        ?.supportFragmentManager
                        ?.beginTransaction()
                        ?.remove(fragment)
                        ?.commit()
                }
            }
        }
    }

    /**
     * Unlike bindData, this reports no content selection before handing the channel to the overlay
     * view model.
     */
    fun loadChannelItem(channel: Channel) = playbackViewModel.showVideo(channel)

    /**
     * The content selection is reported first, when the item has a video. Only Video
     * and Channel types load anything; other types are only logged.
     */
    override fun bindData(model: CollectionItem) {
        model.video?.let(playerViewModel::onContentSelected)
        when (model.type) {
            is CollectionItemType.Video -> model.video?.let { playbackViewModel.showEpisode(it) }
            is CollectionItemType.Channel -> model.channel?.let { playbackViewModel.showVideo(it) }
            else -> Timber.d("Cannot load player CollectionItem of type: ${model.type}")
        }
    }

    /**
     * Takes the same steps that bindData takes for a Video-typed item, without the type check.
     */
    fun loadVideoItem(video: Video) {
        playerViewModel.onContentSelected(video)
        playbackViewModel.showEpisode(video)
    }

    /**
     * True only when the default feature flag is set and the SDK level is at most LOLLIPOP_MR1
     * (API 22).
     */
    private fun isAmazonOs(): Boolean =
        FeatureFlags.defaultFlag && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1

    public companion object
}
