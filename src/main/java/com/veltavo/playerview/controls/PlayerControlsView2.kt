/*
 * Drives the visibility, enabled state, text and colours of a player's control views from streams
 * on a VideoPlayerController. Construction looks up views lazily under the parent and registers
 * groups of them with three injected visibility helpers. It can also hook a layout listener that
 * reports the first ad marker's position, and it subscribes to the player streams in one
 * CompositeDisposable. Events then switch the controls between content and ad layouts through
 * setAdPlaybackState and the show/hide helpers, which share the adBreakActive and controlsLocked
 * flags and the stored duration and ad times. release clears the subscriptions, drops the layout
 * listener and restores hidden views.
 */
package com.veltavo.playerview.controls

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.di.KoinProvider
import com.veltavo.di.KoinManager
import com.veltavo.overlay.PlayerOverlayManager
import com.veltavo.playerview.dpToPixels
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import com.veltavo.playerview.controls.visibility.ControlsVisibilityListener
import com.veltavo.playerview.controls.visibility.ControlsVisibilityOverlay
import com.veltavo.playerview.controls.visibility.VisibilityController
import com.veltavo.playerview.utils.ScrubberPositionCalculator
import com.veltavo.utils.log.Logger
import com.veltavo.utils.resolveColorOrNull
import com.veltavo.videoplayer.ColorIds
import com.veltavo.videoplayer.ColorResIds
import com.veltavo.videoplayer.IntegerResIds
import com.veltavo.videoplayer.PlayerStrings
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.ads.AdTimeRange
import com.veltavo.videoplayer.common.ads.toPositionArray
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import org.koin.core.Koin
import org.koin.core.component.inject
import io.reactivex.disposables.CompositeDisposable

/**
 * Constructing it attaches overlayViewCoordinator to parent and starts the subscriptions at once,
 * so the views under parent should already exist; koinInstance is where the by inject() fields
 * resolve their dependencies.
 */
class PlayerControlsView2(
    private val parent: ViewGroup,
    private val discoveryPlayer: VideoPlayerController,
    val overlayViewCoordinator: PlayerOverlayManager,
    private val playerTimeConversionUtil: PlaybackTimeConverter,
    private val adMarkerPositionCalculator: ScrubberPositionCalculator,
    override val koinInstance: Koin = KoinManager.getKoin()
) : KoinProvider {

    /**
     * Set from durationMsObservable; it stays 0 until the first emission, which keeps the layout
     * listener from computing a marker position.
     */
    private var durationMs: Long = 0
    /**
     * Ad group positions from the latest adData; empty until then.
     */
    private var adGroupTimesMs: LongArray = LongArray(0)
    /**
     * Set by enterAdBreak and cleared by showIfAdBreak, so base controls are re-shown after a roll
     * only if an ad in it actually started.
     */
    private var adBreakActive = false
    /**
     * Kept so release can remove the listener if it never removed itself.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Each of the three helpers receives a different subset of views in init.
     */
    private val visibilityController: VisibilityController by inject()
    private val timeBarVisibility: ControlsVisibilityListener by inject()
    private val overlayVisibility: ControlsVisibilityOverlay by inject()
    /**
     * Holds the subscriptions made in init; release clears it.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Searches parent's hierarchy; the result may be null when the layout lacks the id, which is
     * why every use below goes through ?.
     */
    private fun <T : View> findView(id: Int) = parent.findViewById<T>(id)

    /**
     * Each view is resolved on first access and cached, so a view added under parent after that
     * access is not picked up.
     */
    private val overlayRoot by lazy { findView<View>(PlayerViewIds.controlsOverlay) }
    private val seekBackButton by lazy { findView<View>(PlayerViewIds.seekBackButton) }
    private val adSkipButton by lazy { findView<View>(PlayerViewIds.adSkipButton) }
    private val playButtonContainer by lazy { findView<View>(PlayerViewIds.playButtonContainer) }
    private val pauseButton by lazy { findView<View>(PlayerViewIds.pauseButton) }
    private val seekForwardButton by lazy { findView<View>(PlayerViewIds.seekForwardButton) }
    private val skipButton by lazy { findView<View>(PlayerViewIds.skipButton) }
    private val countdownLabel: TextView? by lazy { findView<TextView>(PlayerViewIds.countdownLabel) }
    private val adLabel: TextView? by lazy { findView<TextView>(PlayerViewIds.adLabel) }
    private val adCountLabel: TextView? by lazy { findView<TextView>(PlayerViewIds.adCountLabel) }
    private val timeLabel: TextView? by lazy { findView<TextView>(PlayerViewIds.timeLabel) }
    private val countdownText: TextView? by lazy { findView<TextView>(PlayerViewIds.countdownText) }
    private val playButton by lazy { findView<View>(PlayerViewIds.playButton) }
    private val adOverlayView: View? by lazy { findView<View>(PlayerViewIds.adOverlayView) }
    private val primaryControl by lazy { findView<View>(PlayerViewIds.primaryControl) }
    private val secondaryControl by lazy { findView<View>(PlayerViewIds.secondaryControl) }
    private val timeBar: AdAwareTimeBar? by lazy { findView<AdAwareTimeBar>(PlayerViewIds.timeBar) }
    /**
     * Resolves the same id as overlayRoot, so both names refer to one view.
     */
    private val centerOverlay: View? by lazy { findView<View>(PlayerViewIds.controlsOverlay) }
    /**
     * Taken from the overlay coordinator rather than from parent, and may be null.
     */
    private val loadingIndicator: View? by lazy { overlayViewCoordinator.loadingView }
    /**
     * Ad counts below this integer resource hide the count labels instead of showing them.
     */
    private val compactThreshold: Int by lazy { parent.resources.getInteger(IntegerResIds.compactThreshold) }
    /**
     * listOfNotNull drops views missing from the layout, so the loops over this list never touch
     * null.
     */
    private val controlViews: List<View> by lazy {
        listOfNotNull(
            adCountLabel,
            timeLabel,
            countdownText,
            playButton,
            adOverlayView,
            primaryControl,
            secondaryControl
        )
    }

    /**
     * Building these lists reads the lazy fields, so the view lookups happen here at construction.
     */
    init {
        // Attach overlay coordinator to the parent view
        overlayViewCoordinator.attachTo(parent)

        // Core controls visibility
        visibilityController.registerViews(
            listOfNotNull(
                playButtonContainer,
                pauseButton,
                seekForwardButton,
                skipButton,
                timeBar,
                adSkipButton,
                seekBackButton,
                overlayRoot
            ) + controlViews
        )

        // This group leaves out the play and pause views, ad skip, seek back and overlay root that
        // the first group gets.
        timeBarVisibility.registerViews(
            listOfNotNull(seekForwardButton, skipButton, timeBar) + controlViews
        )
        // Passed only when the coordinator supplies a loading view.
        loadingIndicator?.let { timeBarVisibility.setOverlayView(it) }

        overlayVisibility.registerViews(
            listOfNotNull(pauseButton, seekForwardButton, skipButton, timeBar) + controlViews
        )

        // Time bar and ads
        timeBar?.let { bar ->
            bar.setAdTimeConversionHandler(playerTimeConversionUtil)
            // The listener is installed only when this boolean resource is true; otherwise no
            // marker position is reported.
            if (bar.resources.getBoolean(ColorIds.COLOR_PRIMARY)) {
                // Report the first ad marker's position once the bar has been laid out
                layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A layout pass that fails any of these checks leaves the listener
                        // attached, so it keeps trying on later passes until an ad time, a
                        // duration and a measured width are all present.
                        if (adGroupTimesMs.any { it > 0L } && durationMs > 0L && bar.width > 0) {
                            // Takes the first strictly positive time, so a group at 0 is skipped;
                            // for example, times [0, 600000] with a duration of 1800000 place the
                            // marker for 600000.
                            adGroupTimesMs
                                .firstOrNull { it > 0L }
                                ?.let { adMarker ->
                                    val posX = adMarkerPositionCalculator
                                        .calculatePositionX(
                                            adMarker,
                                            bar,
                                            durationMs,
                                            dpToPixels(4)
                                        )
                                    // The calculator's result is passed as a string; it was
                                    // computed with a 4 dp value.
                                    discoveryPlayer.setAdMarkerPosition(posX.toString())
                                    // Removes itself, so the position is reported once per
                                    // instance.
                                    bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                        }
                    }
                }.also { bar.viewTreeObserver.addOnGlobalLayoutListener(it) }
            }
        }

        // No observeOn is applied, so each handler runs on the thread its player stream emits on,
        // and that thread must be allowed to touch views.
        subscriptions.apply {
            // A restart resets the helpers' visibility and the bar's markers, and leaves the
            // controls in ad state.
            add(discoveryPlayer.restartTrigger.subscribe { resetAdMarkers() })
            // One AdStart reaches enterAdBreak and also, depending on isSkippable, either
            // showSkipOnly or showAdCountdown.
            add(discoveryPlayer.getAdEventObservable().filter { it is AdEvent.AdRollStart }.subscribe { enterAdMode() })
            add(discoveryPlayer.getAdEventObservable().filter { it is AdEvent.AdRollEnd }.subscribe { exitAdMode() })
            add(discoveryPlayer.enablePlayerUISetupForVOD.subscribe { showDefaultTextLabels() })
            add(discoveryPlayer.enablePlayerUISetupForStartoverLive.subscribe { onContentColorsChanged() })
            add(discoveryPlayer.getAdEventObservable().filter { it is AdEvent.AdStart }.subscribe { enterAdBreak() })
            add(discoveryPlayer.playPositionByPauseTrigger.subscribe { showPlayButtonOnly() })
            add(discoveryPlayer.getAdEventObservable().filter { it is AdEvent.AdStart && it.isSkippable() }.subscribe { showSkipOnly() })
            add(discoveryPlayer.getAdEventObservable().filter { it is AdEvent.AdStart && !it.isSkippable() }.subscribe { showAdCountdown() })
            add(discoveryPlayer.getAdEventObservable().filter { it is AdEvent.AdResume }.subscribe { showSecondaryCountdown() })
            // Forward and rewind availability changes alpha and clickability, not visibility.
            add(discoveryPlayer.ffwdEnableEvent.subscribe { seekForwardButton?.enableView() })
            add(discoveryPlayer.ffwdDisableEvent.subscribe { seekForwardButton?.dimView() })
            add(discoveryPlayer.rwdEnableEvent.subscribe { skipButton?.enableView() })
            add(discoveryPlayer.rwdDisableEvent.subscribe { skipButton?.dimView() })
            // These streams deliver ready-made text: durationObservable goes to adCountLabel and
            // playPositionObservable to timeLabel.
            add(discoveryPlayer.durationObservable.subscribe { adCountLabel?.text = it })
            add(discoveryPlayer.playPositionObservable.subscribe { timeLabel?.text = it })
            add(discoveryPlayer.liveOffsetObservable.subscribe { countdownText?.text = it })
            // PIP enter and exit feed the two count labels, both gated by compactThreshold.
            add(discoveryPlayer.enterPIPMode.subscribe { updateAdCountLabel(it) })
            add(discoveryPlayer.exitPIPMode.subscribe { updateAdCountIndicator(it) })
            add(discoveryPlayer.showControlsEvent.subscribe { showControls() })
            add(discoveryPlayer.hideControlsEvent.subscribe { hideControls() })
            // While locked, seek events are dropped; otherwise a seek calls showControls when
            // playing and hideControls when paused.
            add(discoveryPlayer.seekTrigger.filter { !controlsLocked }.subscribe {
                if (discoveryPlayer.isPlaying()) showControls() else hideControls()
            })
            add(discoveryPlayer.playTrigger.subscribe { showControls() })
            // Stored before setDuration so the layout listener sees the new duration on its next
            // pass.
            add(discoveryPlayer.durationMsObservable.subscribe { duration ->
                durationMs = duration
                timeBar?.setDuration(duration)
            })
            // Locking only blocks showControls, hideControls and seek handling, and hides nothing
            // by itself; the simulcast event below both locks and hides.
            add(discoveryPlayer.hidePlayPauseForInteractiveAdsObservable.subscribe { locked -> controlsLocked = locked })
            add(discoveryPlayer.playPositionMsObservable.subscribe { position -> timeBar?.setPosition(position) })
            add(discoveryPlayer.bufferedPositionMsObservable.subscribe { buffered -> timeBar?.setBufferedPosition(buffered) })
            add(discoveryPlayer.hidePlayPauseOnSimulcastEvent.subscribe {
                controlsLocked = true
                hideAdControls()
            })

            // Ads
            add(discoveryPlayer.adData.subscribe { setAdBreaks(it) })
            // AdIdle enters ad state and AdEmpty leaves it; other events are handled by the
            // filtered subscriptions above.
            add(discoveryPlayer.getAdEventObservable().subscribe { event ->
                when (event) {
                    AdEvent.AdIdle -> hideMainControls()
                    AdEvent.AdEmpty -> showMainControls()
                    else -> {}
                }
            })
        }
    }

    fun release() {
        // Cleared first so no further events change views during the teardown steps that follow.
        subscriptions.clear()
        // Needed only when the listener never reached its own removal.
        layoutListener?.let { timeBar?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        visibilityController.showViewsIfHidden()
        timeBarVisibility.clearDisposables()
        overlayViewCoordinator.cleanUp()
    }

    private fun enterAdBreak() {
        // adBreakActive stays set until the roll ends; exitAdMode then shows the base controls
        // again and clears it.
        adBreakActive = true
        hideBaseControls()
        applyAdTimeBarColors()
    }

    /**
     * Each colour is applied only when its resource resolves; an unresolved one leaves the bar's
     * current colour in place.
     */
    private fun applyAdTimeBarColors() {
        timeBar?.let { bar ->
            with(bar.context) {
                resolveColorOrNull(ColorResIds.adPlayedColor)?.let { bar.setPlayedColor(it.toInt()) }
                resolveColorOrNull(ColorResIds.adBufferedColor)?.let { bar.setBufferedColor(it.toInt()) }
                resolveColorOrNull(ColorResIds.adUnplayedColor)?.let { bar.setUnplayedColor(it.toInt()) }
                resolveColorOrNull(ColorResIds.adScrubberColor)?.let { bar.setScrubberColor(it.toInt()) }
            }
        }
    }

    /**
     * Runs on the start-over live setup event.
     */
    private fun onContentColorsChanged() {
        applyContentTimeBarColors()
    }

    /**
     * Uses the content resources of applyAdTimeBarColors; exitAdMode does not call it, so after an
     * ad break the bar keeps the ad colours until this event fires.
     */
    private fun applyContentTimeBarColors() {
        timeBar?.let { bar ->
            with(bar.context) {
                resolveColorOrNull(ColorResIds.playedColor)?.let { bar.setPlayedColor(it.toInt()) }
                resolveColorOrNull(ColorResIds.bufferedColor)?.let { bar.setBufferedColor(it.toInt()) }
                resolveColorOrNull(ColorResIds.unplayedColor)?.let { bar.setUnplayedColor(it.toInt()) }
                resolveColorOrNull(ColorResIds.scrubberColor)?.let { bar.setScrubberColor(it.toInt()) }
            }
        }
    }

    /**
     * Pairs with dimView: alpha 1f and clickable versus 0.3f and not clickable; both do nothing on
     * a null receiver.
     */
    private fun View?.enableView() {
        this?.alpha = 1f
        this?.isClickable = true
    }

    /**
     * Read by showControls, hideControls, the seek filter and hideIfLocked after a roll ends.
     */
    private var controlsLocked = false

    /**
     * Shows pause and hides the play container and loading indicator; does nothing while locked.
     */
    private fun showControls() {
        if (controlsLocked) return
        showOnly(pauseButton, playButtonContainer, loadingIndicator)
    }

    /**
     * Hides all control views, then shows just the two text labels, on the VOD setup event.
     */
    private fun showDefaultTextLabels() {
        controlViews.forEach { it.visibility = View.GONE }
        adCountLabel?.visibility = View.VISIBLE
        timeLabel?.visibility = View.VISIBLE
    }

    /**
     * Shows the play container and hides pause and the loading indicator.
     */
    private fun hideControls() {
        if (controlsLocked) return
        showOnly(playButtonContainer, pauseButton, loadingIndicator)
    }

    /**
     * Others are hidden before the target is shown, so a target also listed in others still ends
     * visible; the target also takes focus.
     */
    private fun showOnly(target: View?, vararg others: View?) {
        others.filterNotNull().forEach { it.visibility = View.GONE }
        target?.let {
            it.visibility = View.VISIBLE
            it.requestFocus()
        }
    }

    private fun isLiveContent(): Boolean = discoveryPlayer.isLive

    private fun View?.dimView() {
        this?.alpha = 0.3f
        this?.isClickable = false
    }

    /**
     * Hides only play and pause; seek, skip and the time bar are handled by hideBaseControls.
     */
    private fun hideAdControls() {
        playButtonContainer?.visibility = View.GONE
        pauseButton?.visibility = View.GONE
    }

    private fun hideIfLocked() {
        if (controlsLocked) hideAdControls()
    }

    /**
     * The time bar stays visible but cannot be used or focused.
     */
    private fun hideBaseControls() {
        seekForwardButton?.visibility = View.GONE
        skipButton?.visibility = View.GONE
        timeBar?.setEnabled(false)
        timeBar?.setFocusable(false)
    }

    private fun showBaseControls() {
        seekForwardButton?.visibility = View.VISIBLE
        skipButton?.visibility = View.VISIBLE
        timeBar?.setEnabled(true)
        timeBar?.setFocusable(true)
    }

    private fun showIfAdBreak() {
        if (adBreakActive) showBaseControls()
        // Cleared whatever its value, so a second roll end without a new AdStart does not show the
        // base controls.
        adBreakActive = false
    }

    /**
     * Shows the control for live content or when the boolean resource is true; a null control is
     * ignored.
     */
    private fun setLiveVisibility(control: View?) {
        if (control != null) {
            control.visibility = if (isLiveContent() || control.resources.getBoolean(ColorIds.COLOR_BACKGROUND)) {
                View.VISIBLE
            } else View.GONE
        }
    }

    private fun enterAdMode() {
        setAdPlaybackState(true)
    }

    private fun exitAdMode() {
        setAdPlaybackState(false)
        // When playback leaves ad mode, the play and pause visibility is restored, and the base
        // controls hidden by the roll's ads are shown again. The lock check then re-hides play and
        // pause if the controls are locked, so it runs after setAdPlaybackState.
        showIfAdBreak()
        hideIfLocked()
    }

    /**
     * Ends in ad state, so the loading indicator runs and play, pause and the center overlay stay
     * hidden until AdEmpty or a roll end.
     */
    private fun resetAdMarkers() {
        resetVisibilityState()
        // Clears markers on the bar only; adGroupTimesMs and the conversion offset keep their old
        // values until the next adData.
        timeBar?.setAdGroupTimesMs(null, null, 0)
        setAdPlaybackState(true)
    }

    /**
     * With a threshold of 2, for example, a count of 1 hides the label and a count of 3 shows it,
     * with text formatted from countFormat and 3.
     */
    private fun updateAdCountLabel(adCount: Int) {
        if (adCount < compactThreshold) {
            countdownLabel?.visibility = View.GONE
        } else {
            countdownLabel?.visibility = View.VISIBLE
            countdownLabel?.text = countdownLabel?.context?.getString(PlayerStrings.countFormat, adCount)
        }
    }

    private fun showMainControls() = setAdPlaybackState(false)

    private fun hideMainControls() = setAdPlaybackState(true)

    /**
     * Same rule as updateAdCountLabel, applied to adLabel when PIP mode ends.
     */
    private fun updateAdCountIndicator(adCount: Int) {
        if (adCount < compactThreshold) {
            adLabel?.visibility = View.GONE
        } else {
            adLabel?.visibility = View.VISIBLE
            adLabel?.text = adLabel?.context?.getString(PlayerStrings.countFormat, adCount)
        }
    }

    /**
     * Public, so callers can restore hidden views and reset overlays without releasing.
     */
    fun resetVisibilityState() {
        visibilityController.showViewsIfHidden()
        timeBarVisibility.showViewsIfHidden()
        overlayViewCoordinator.resetOverlays()
    }

    private fun setAdBreaks(breaks: List<AdTimeRange>) {
        // Uses each range's endMillis; ranges ending at 30000 and 90000 set the offset to 120000.
        val adDurations = breaks.map { it.endMillis }
        playerTimeConversionUtil.offset = adDurations.sum()
        Logger.instance.logMessage("totalAdsDuration: ${playerTimeConversionUtil.offset}")

        timeBar?.let { bar ->
            with(bar.context) {
                resolveColorOrNull(ColorResIds.adMarkerColor)?.let { bar.setAdMarkerColor(it.toInt()) }
            }
        }
        // Stored for the layout listener before the same array is handed to the bar.
        adGroupTimesMs = breaks.toPositionArray()
        timeBar?.apply {
            // Each group is passed as not yet played, with a count equal to the number of
            // positions.
            setAdGroupTimesMs(
                adGroupTimesMs,
                BooleanArray(adGroupTimesMs.size),
                adGroupTimesMs.size
            )
        }
    }

    /**
     * Only forwards to the coordinator; no view held here changes.
     */
    fun setOverlayEnabled(visible: Boolean) = overlayViewCoordinator.setNonPlaybackControlsVisible(visible)

    /**
     * Runs on the pause-position trigger and leaves only the play button visible among the control
     * views.
     */
    private fun showPlayButtonOnly() {
        controlViews.forEach { it.visibility = View.GONE }
        playButton?.visibility = View.VISIBLE
    }

    /**
     * primaryControl is kept out of the hide loop, so setLiveVisibility alone decides it.
     */
    private fun showAdCountdown() {
        controlViews.filter { it != primaryControl }.forEach { it.visibility = View.GONE }
        countdownText?.visibility = View.VISIBLE
        setLiveVisibility(primaryControl)
    }

    /**
     * The indicator animates only when it is an ImageView whose drawable is Animatable; otherwise
     * only its visibility changes.
     */
    private fun updateLoadingIndicator(isLoading: Boolean) {
        loadingIndicator?.visibility = if (isLoading) View.VISIBLE else View.GONE
        (loadingIndicator as? ImageView)?.drawable?.let { drawable ->
            (drawable as? Animatable)?.apply {
                if (isLoading) start() else stop()
            }
        }
    }

    /**
     * Shared by roll start and end, AdIdle and AdEmpty, and restart.
     */
    private fun setAdPlaybackState(adRunning: Boolean) {
        updateLoadingIndicator(adRunning)
        if (adRunning) {
            hideAdControls()
            centerOverlay?.visibility = View.GONE
        } else {
            centerOverlay?.visibility = View.VISIBLE
            // isPlaying is read when ad state ends, so exactly one of pause and the play container
            // ends up visible.
            pauseButton?.visibility = if (discoveryPlayer.isPlaying()) View.VISIBLE else View.GONE
            playButtonContainer?.visibility = if (discoveryPlayer.isPlaying()) View.GONE else View.VISIBLE
        }
    }

    /**
     * For a skippable ad, only adOverlayView stays visible among the control views.
     */
    private fun showSkipOnly() {
        controlViews.forEach { it.visibility = View.GONE }
        adOverlayView?.visibility = View.VISIBLE
    }

    /**
     * Works like showAdCountdown, but for ad resume and with secondaryControl.
     */
    private fun showSecondaryCountdown() {
        controlViews.filter { it != secondaryControl }.forEach { it.visibility = View.GONE }
        countdownText?.visibility = View.VISIBLE
        setLiveVisibility(secondaryControl)
    }
}
