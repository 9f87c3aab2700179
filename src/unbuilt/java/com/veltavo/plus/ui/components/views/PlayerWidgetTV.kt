/*
 * Shows a TV player for an episode or video content item, handing loading and playback state to a
 * PlayerPresenter built over the inflated player container. The init block reads the lateinit
 * binding, so the base constructor must have called getBindingView first; it then wires scoped
 * models and LiveData observers when the optional owners are given. bindItem picks the branch by
 * item type and sets the playable and focus flags that the layout listener reads. Attach registers
 * the lifecycle observer and calls didAppear. Detach removes the layout listener, the pending
 * focus callback and the observer, then calls onDetached.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.activities.BaseActivity
import app.core.common.data.model.ContentItem
import app.core.common.data.model.Episode
import app.core.common.data.model.ItemType
import app.core.common.data.model.Video
import app.core.tv.BuildConfig
import app.core.tv.databinding.VideoContainerPlayerBinding
import app.core.tv.databinding.VideoPlayerControlsBoxBinding
import app.core.tv.ui.widgets.base.BaseWidget
import app.core.tv.ui.widgets.player.PlayerPresenter
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.ui.components.views.atom.AtomImage
import com.veltavo.plus.ui.components.views.atom.AtomText

class PlayerWidgetTV @JvmOverloads constructor(
        context: Context, lifecycleOwner:
        LifecycleOwner? = null,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        private val viewModelStoreOwner: ViewModelStoreOwner? = null
) : BaseWidget<ContentItem>(context, null, defStyle), LifecycleObserver {
    private lateinit var binding: VideoContainerPlayerBinding
    private lateinit var playerPresenter: PlayerPresenter
    /**
     * Set from the episode branch and returned by getValidUhdLabel when title is empty.
     */
    private var uhdLabel: String? = null
    private var isPlayable: Boolean = false
    private var title: String? = null
    private var isAttached = false
    /**
     * Limits focus to one delayed request per bound video; the video branch resets it.
     */
    private var focusRequested = false
    /**
     * Captured at construction so attach and detach can add and remove this observer; null when no
     * owner is passed.
     */
    private val observedLifecycle: Lifecycle? = lifecycleOwner?.lifecycle
    /**
     * Main-looper handler, so the focus runnable runs on the UI thread and can be cancelled on
     * detach.
     */
    private val focusHandler = Handler(Looper.getMainLooper())
    private val focusRunnable = Runnable {
        // Focusable in touch mode first, so requestFocus also succeeds when the device is in touch
        // mode.
        getControlsBoxBinding().focus.isFocusableInTouchMode = true
        getControlsBoxBinding().focus.requestFocus()
    }

    /**
     * Runs on every global layout pass of the title's view tree, not once.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // True for any line count other than 1, including when the title is not a TextView, since
        // null != 1; a title wrapped to two lines marks both badges as ellipsized.
        val ellipsized = (getVideoTitle() as? TextView)?.lineCount != 1
        getVideoUhdBadge()?.isEllipsized(ellipsized)
        getVideoUhdBadgeFallback()?.isEllipsized(ellipsized)

        // For playable videos, focus moves to the controls box after a one-second delay; the
        // delayed request is posted once per bound video.
        if (isPlayable && !focusRequested) {
            focusRequested = true
            focusHandler.postDelayed(focusRunnable, 1000)
        }
    }

    init {
        // Needs binding, so it depends on getBindingView having already run.
        playerPresenter = PlayerPresenter(binding.lunaVideoContainer)
        // Inject into view model store owner scope if it exists.
        viewModelStoreOwner?.let {
            playerPresenter.apply {
                setupScopedModels(it)
            }
        }
        // Observe presenter state with the given lifecycle owner.
        lifecycleOwner?.let {
            binding.lunaVideoContainer.setLifecycleOwner(it)
            playerPresenter.apply {
                viewModel.observe(it, initModel())
                modeChanged.observe(it, modeChanged())
                paused.observe(it, paused())
                resumed.observe(it, resumed())
                hasNextPlayable.observe(it, hasNextVideo())
                onMoreEpisodesClicked.observe(it, openMoreEpisodes())
            }
            // Added only when a lifecycle owner exists; onDetachedFromWindow removes it.
            getVideoTitle().viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            // Also added on attach; a LifecycleRegistry ignores an observer that is already
            // registered.
            it.lifecycle.addObserver(this)
        }
    }

    /**
     * Binds anew from the root on every call, looking the controls up again each time.
     */
    private fun getControlsBoxBinding(): VideoPlayerControlsBoxBinding =
            VideoPlayerControlsBoxBinding.bind(binding.root)

    /*
   Bound Views
    */
    private fun getVideoTitle(): View = findViewById<View>(R.id.player_title)
    private fun getVideoUhdBadge(): AtomImage = findViewById<AtomImage>(R.id.player_uhd_badge)
    private fun getVideoUhdBadgeFallback(): AtomText = findViewById<AtomText>(R.id.player_uhd_badge_fallback)
    private fun getVideoSubtitle(): View = findViewById<View>(R.id.player_subtitle)

    override fun getBindingView(): View {
        // Inflated without attaching to this view; the root goes back to the caller, and binding
        // is set for init to use.
        binding = VideoContainerPlayerBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    override fun bindItem(model: ContentItem) {
        when (model.itemType()) {
            is ItemType.EpisodeItem -> {
                when (val episode = model.episode) {
                    is Episode -> {
                        // Episodes are never playable here, so the layout listener never moves
                        // focus for them.
                        isPlayable = false
                        playerPresenter.let {
                            // The episode id as a string becomes the presenter's videoTitle.
                            val videoId = episode.id.toString()
                            it.videoTitle = videoId
                            uhdLabel = v2.e0.c.x0(v2.e0.c.h1(episode))
                            v2.e0.c.V2(getVideoUhdBadge(), getVideoUhdBadgeFallback(), uhdLabel, true)
                            binding.lunaVideoContainer.loadEpisode(episode, false)
                        }
                    }
                }
            }
            is ItemType.VideoItem -> {
                when (val video = model.video) {
                    is Video -> {
                        getVideoTitle().visibility = View.GONE
                        isPlayable = video.isPlayable()
                        // Cleared so the next layout pass can post focus for this newly bound
                        // video.
                        focusRequested = false
                        playerPresenter.let {
                            it.isVideoPlayer = isPlayable
                            // A video with a null id is neither loaded nor given a presenter
                            // title.
                            video.id?.let { id ->
                                it.videoTitle = id
                                binding.lunaVideoContainer.playerController.loadVideo(video, false)
                            }
                        }
                    }
                }
            }
            else -> d3.a.a.d.d("Cannot bind CollectionItem of type: ${model.itemType()}")
        }
    }

    /**
     * Example: title "" or null returns uhdLabel; title "X" returns "X".
     */
    private fun getValidUhdLabel(): String? {
        return if (title.isNullOrEmpty()) uhdLabel
        else title
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here lets onPause run while the widget is attached.
        observedLifecycle?.addObserver(this)
        playerPresenter.didAppear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val activity = v2.e0.c.l0(this)
        // On Amazon devices running API 22 or lower, the owning fragment is removed once the activity is finishing.
        if (activity?.isFinishing == true && BuildConfig.amazonOS && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A view model store owner that is not a Fragment skips the transaction.
            val viewModelStoreOwner = viewModelStoreOwner as? Fragment
            viewModelStoreOwner?.let {
                // The transaction only runs if the resolved activity is a BaseActivity.
                val fragmentActivity = v2.e0.c.l0(this) as? BaseActivity
                val fm = fragmentActivity?.supportFragmentManager
                fm?.let {
                    it.beginTransaction().i(viewModelStoreOwner).e()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getVideoTitle()?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        // Cancels a pending delayed focus so it can't act on a detached view.
        focusHandler.removeCallbacks(focusRunnable)
        observedLifecycle?.removeObserver(this)
        playerPresenter?.let {
            it.onDetached()
        }
    }

    companion object
}
