/*
 * Builds the player's stacked views inside a parent layout and keeps their visibility in step with
 * player events. attachTo first removes views left by an earlier attach. It then inflates the
 * background, playback, controls, loading and per-track extra overlays, and subscribes to the
 * controller's streams, collecting every subscription in one CompositeDisposable that cleanUp
 * clears. A readyToPlay flag decides when controls may show, and the picture-in-picture state kept
 * in currentState keeps controls and newly requested overlays hidden while ENABLED. Overlay
 * visibility events also update OverlayStateStore and pass their data to the overlay's
 * OverlayListener.
 */
package com.veltavo.overlay

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.veltavo.ads.interactive.InteractiveAdController
import com.veltavo.ads.pausead.PauseAdController
import com.veltavo.common.findFirstViewByClass
import com.veltavo.contentrating.ContentRatingController
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playerview.controls.PlayerControlsBinder
import com.veltavo.playerview.controls.PlayerControlsView
import com.veltavo.utils.addTo
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.ColorResIds
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.ToggleState
import com.veltavo.videoplayer.common.overlay.OverlayListener
import io.reactivex.disposables.CompositeDisposable

/**
 * attachTo must run before any method that touches views, because controllerView, backgroundView,
 * loadingViewLayout and extraOverlays are lateinit and throw UninitializedPropertyAccessException
 * until assigned.
 */
class PlayerOverlayManager(
  private val discoveryPlayer: VideoPlayerController,
  private val handler: Handler,
  private val playerUiButtonListener: PlayerControlsBinder,
  private val nonPlaybackControlsManager: PlayerControlsView,
  private val extraOverlayRegistry: OverlayStateStore,
  private val contentRatingOverlayEventHandler: ContentRatingController,
  private val pauseAdOverlayEventHandler: PauseAdController,
  private val overlayPlayerViewVisibilityManager: OverlayStateRestorer,
  private val overlayResetEventPublisher: EventSubject<OverlayEvent.OverlayResetEvent>,
  private val interactiveAdsOverlayEventHandler: InteractiveAdController,
) {

  companion object {
    /**
     * Set on every extra overlay so a later attachTo can find and remove them by tag, since their
     * ids come from their own layouts.
     */
    private const val EXTRA_OVERLAY_TAG = "extra_overlay_tag"
  }

  private lateinit var controllerView: View
  private lateinit var loadingViewLayout: View
  private lateinit var backgroundView: FrameLayout
  /**
   * A view's position in this list equals its index in trackResourceIds and the index used by
   * overlay events and OverlayStateStore.
   */
  private lateinit var extraOverlays: List<View>

  /**
   * Resolved on first access, so attachTo must have run; the lazy value keeps the view found then,
   * even if a later attachTo replaces loadingViewLayout.
   */
  val loadingView: View by lazy { loadingViewLayout.findViewById(PlayerViewIds.loadingIndicator) }

  private val disposables = CompositeDisposable()
  /**
   * Set once playback starts, resumes or ends, and cleared when new content starts resolving;
   * while false, showControlsEvent is ignored.
   */
  private var readyToPlay: Boolean = false
  /**
   * Last value from toggleState; ENABLED forces controls and background to GONE.
   */
  private var currentState:ToggleState = ToggleState.UNSPECIFIED

  /**
   * Restores only when the event changes which overlay is shown. E.g. current index 1: enabling
   * index 2 or disabling index 1 restores overlay 1's type, while enabling index 1 does nothing.
   * With no current overlay nothing is restored.
   */
  private fun restoreViewVisibilities(eventType: OverlayEvent.OverlayStateEvent, currentVisibleOverlay: OverlayInfo?) {
    val overlayIndexToBeVisible = eventType.index
    val isOverlayVisible = currentVisibleOverlay?.index == overlayIndexToBeVisible

    if ((eventType.enable) && !isOverlayVisible
      || (!eventType.enable) && isOverlayVisible) {
      Logger.instance.logMessage("Will restore view visibilities. overlayIndexToBeVisible: $overlayIndexToBeVisible currentVisibleOverlay: ${currentVisibleOverlay?.index}")
      currentVisibleOverlay?.let {
        overlayPlayerViewVisibilityManager.restoreVisibility(it.type)
      }
    }
  }

  /**
   * Runs when picture-in-picture turns DISABLED; only the overlay recorded as current becomes
   * visible, and getOrNull skips an index past the list end.
   */
  private fun showActiveExtraOverlay() {
    extraOverlayRegistry.shown = false

    // Show the current overlay, if any
    extraOverlayRegistry.currentOverlay?.let { currentOverlay ->
      extraOverlays.getOrNull(currentOverlay.index)?.visibility = View.VISIBLE
    }
  }

  /**
   * Runs when picture-in-picture turns ENABLED; setControlsVisible then hides controls and
   * background whatever the argument.
   */
  private fun hideAllOverlays() {
    // Update state
    setControlsVisible(false)
    extraOverlayRegistry.shown = true
    // Hide all extra overlays
    extraOverlays.forEach { it.visibility = View.GONE }
  }

  /**
   * The state is stored before acting, so setControlsVisible and setOverlayVisibility called from
   * here already see it; any value other than ENABLED or DISABLED only updates currentState.
   */
  private fun onPipStateChanged(state: ToggleState) {
    currentState = state
    when (state) {
      ToggleState.ENABLED -> hideAllOverlays()
      ToggleState.DISABLED -> showActiveExtraOverlay()
      else -> Unit
    }
  }

  /**
   * clear() disposes the subscriptions but leaves the CompositeDisposable reusable, so a later
   * attachTo can subscribe again.
   */
  fun cleanUp() {
    playerUiButtonListener.release()
    nonPlaybackControlsManager.release()
    contentRatingOverlayEventHandler.dispose()
    pauseAdOverlayEventHandler.release()
    interactiveAdsOverlayEventHandler.release()
    disposables.clear()
  }

  fun resetOverlays() {
    // Only emits the reset event; no view in this class changes here.
    overlayResetEventPublisher.emit(OverlayEvent.OverlayResetEvent)
  }

  /**
   * Leaves OverlayStateStore untouched, so the recorded current overlay can be shown again later.
   */
  fun hideExtraOverlays() {
    for (overlay in extraOverlays) {
      overlay.visibility = View.GONE
    }
    nonPlaybackControlsManager.pauseControlsTimers()
  }

  /**
   * While ENABLED both views stay GONE even for visible = true.
   */
  fun setControlsVisible(visible: Boolean) {
    if (currentState == ToggleState.ENABLED) {
      controllerView.visibility = View.GONE
      backgroundView.visibility = View.GONE
    } else {
      controllerView.visibility = if (visible) View.VISIBLE else View.GONE
      backgroundView.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  fun setNonPlaybackControlsVisible(visible: Boolean) {
    nonPlaybackControlsManager.onCastStateChanged(visible)
  }

  @Suppress("SameParameterValue")
  private fun getColorCompat(colorResId: Int, context: Context) =
    ContextCompat.getColor(context, colorResId)

  fun updateOverlayDataAtIndex(eventType: OverlayEvent.OverlayDataChangeEvent) {
    val index = eventType.index
    val data = eventType.data

    // Negative indexes are ignored; an index at or past the overlay count throws. Views with no
    // OverlayListener receive nothing.
    if (index >= 0) {
      Logger.instance.logMessage("updateOverlayDataAtIndex: index - ${index} data - $data")
      asExtraOverlay(extraOverlays[index])?.onEvent(data)
    }
  }

  /**
   * E.g. three overlays, index 1, enable true, state DISABLED: overlay 1 VISIBLE, 0 and 2 GONE.
   * With enable false or state ENABLED, only overlay 1 becomes GONE and the others keep their
   * visibility.
   */
  fun setOverlayVisibility(index: Int, enable: Boolean) {
    // Show only the requested overlay, unless picture-in-picture is enabled.
    if (enable && currentState != ToggleState.ENABLED) {
      extraOverlays.forEachIndexed { i, overlay ->
        overlay.visibility = if (index == i) View.VISIBLE else View.GONE
      }
    } else {
      // Otherwise hide the overlay at the given index.
      extraOverlays[index].visibility = View.GONE
    }
  }

  fun updateOverlayVisibilityAtIndex(eventType: OverlayEvent.OverlayStateEvent) {
    val index = eventType.index
    val enable = eventType.enable
    val data = eventType.data
    // Order matters: restoreViewVisibilities must read the previous current overlay before
    // updateCurrentOverlay replaces it. Negative indexes skip everything.
    if (index >= 0) {
      Logger.instance.logMessage("updateOverlayVisibilityAtIndex: index - ${index} enable - $enable")
      // Restore the player views of the previously visible overlay if needed
      restoreViewVisibilities(eventType, extraOverlayRegistry.currentOverlay)
      // Record the new overlay state
      extraOverlayRegistry.updateCurrentOverlay(eventType)
      // Set the overlay's visibility accordingly
      setOverlayVisibility(index, enable)
      // Pass the event data to the corresponding overlay
      asExtraOverlay(extraOverlays[index])?.onEvent(data)
    }
  }


  /**
   * The fixed id lets a later attachTo find and remove this view.
   */
  private fun buildBackgroundView(parent: ViewGroup): FrameLayout =
    FrameLayout(parent.context).also {
      it.setBackgroundColor(getColorCompat(ColorResIds.overlayBackground, parent.context))
      it.id = PlayerViewIds.background
    }

  /**
   * Inflated with attachToRoot false so attachTo chooses its stacking position; no field keeps it,
   * so only its id reaches it.
   */
  private fun buildPlaybackView(parentLayout: ViewGroup): View {
    return LayoutInflater.from(parentLayout.context)
      .inflate(
        discoveryPlayer.attributes.styleResId,
        parentLayout,
        false
      )
      .also { it.id = PlayerViewIds.playback }
  }

  private fun buildControllerView(parentLayout: ViewGroup): View {
    val controllerLayoutId = discoveryPlayer.attributes.controlsStyleResId
    return LayoutInflater.from(parentLayout.context).inflate(controllerLayoutId, parentLayout, false)
      .also { it.id = PlayerViewIds.controller }
  }

  /**
   * Folds trackResourceIds in order, so list index matches track index. Each view starts GONE and
   * tagged, is attached to the player through its OverlayListener if one exists, and is registered
   * under its index with its layout's id.
   */
  private fun buildExtraOverlays(parentLayout: ViewGroup): List<View> =
    discoveryPlayer.attributes.trackResourceIds
      .foldIndexed(mutableListOf()) { index, acc, layoutId ->
        acc.apply {
          this += LayoutInflater.from(parentLayout.context)
            .inflate(layoutId, parentLayout, false)
            .also { view ->
              with(view) {
                visibility = View.GONE
                tag = EXTRA_OVERLAY_TAG
              }
              asExtraOverlay(view)?.attach(discoveryPlayer)
              extraOverlayRegistry.putOverlay(index, OverlayInfo(index, view.id))
            }
        }
      }

  private fun buildLoadingView(parentLayout: ViewGroup): View =
    LayoutInflater.from(parentLayout.context)
      .inflate(discoveryPlayer.attributes.colorResId, parentLayout, false)
      .also { it.id = PlayerViewIds.loadingLayout }

  /**
   * Returns the view itself if it implements OverlayListener, else the first match
   * findFirstViewByClass returns from the group; other views give null.
   */
  private fun asExtraOverlay(view: View): OverlayListener? =
    when {
      view is OverlayListener -> view
      view is ViewGroup -> view.findFirstViewByClass<OverlayListener>(OverlayListener::class)
      else -> null
    }

  /**
   * Depth-first walk over all descendants; a nested match is added before its containing child.
   */
  private fun findViewsByTag(parent: ViewGroup, tag: String): List<View> =
    ArrayList<View>().apply {
      for (i in 0 until parent.childCount) {
        val child = parent.getChildAt(i)
        if (child is ViewGroup) {
          addAll(findViewsByTag(child, tag))
        }
        if (child.tag == tag) {
          add(child)
        }
      }
    }

  /**
   * Also shows or hides controls at once, subject to the ENABLED override.
   */
  fun initReadyToPlay(value: Boolean) {
    readyToPlay = value
    setControlsVisible(readyToPlay)
  }

  fun attachTo(parent: ViewGroup) {

    // Removing earlier views first keeps duplicates out when attachTo runs again on the same
    // parent.
    parent.findViewById<View>(PlayerViewIds.background)?.let { parent.removeView(it) }
    parent.findViewById<View>(PlayerViewIds.controller)?.let { parent.removeView(it) }
    parent.findViewById<View>(PlayerViewIds.loadingLayout)?.let { parent.removeView(it) }
    parent.findViewById<View>(PlayerViewIds.playback)?.let { parent.removeView(it) }

    findViewsByTag(parent, EXTRA_OVERLAY_TAG)
      .forEach { parent.removeView(it) }

    backgroundView = buildBackgroundView(parent)
    controllerView = buildControllerView(parent)
    loadingViewLayout = buildLoadingView(parent)
    extraOverlays = buildExtraOverlays(parent)

    // Add order sets stacking: background lowest, then playback, controls, loading, and extra
    // overlays on top.
    parent.addView(backgroundView)
    parent.addView(buildPlaybackView(parent))
    parent.addView(controllerView)
    parent.addView(loadingViewLayout)
    extraOverlays.forEach { parent.addView(it) }

    // New content resolving while ready hides controls and blocks showControlsEvent until playback
    // starts again.
    discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.ContentResolveStart }
      .filter { readyToPlay }
      .subscribe {
        initReadyToPlay(false)
      }
      .also { it.addTo(disposables) }

    // Start, resume, or Initialized while already playing marks ready; the !readyToPlay filter
    // drops repeats.
    discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.PlaybackResume }
      .mergeWith(discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.PlaybackStart })
      .mergeWith(discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.Initialized }.filter { discoveryPlayer.isPlaying() })
      .filter { !readyToPlay }
      .subscribe {
        initReadyToPlay(true)
      }
      .also { it.addTo(disposables) }

    // Playback end marks ready without the filter, so controls show again when content finishes.
    discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.PlaybackEnd }
      .subscribe {
        initReadyToPlay(true)
      }
      .also { it.addTo(disposables) }

    discoveryPlayer.showControlsEvent
      .filter { readyToPlay }
      .subscribe {
        setControlsVisible(true)
      }
      .also { it.addTo(disposables) }

    // Unlike showControlsEvent, hiding is never gated by readyToPlay.
    discoveryPlayer.hideControlsEvent
      .subscribe {
        setControlsVisible(false)
      }
      .also { it.addTo(disposables) }

    discoveryPlayer.overlayVisibleStatus
      .subscribe { updateOverlayVisibilityAtIndex(it) }
      .also { it.addTo(disposables) }

    discoveryPlayer.overlayDataStatus
      .subscribe { updateOverlayDataAtIndex(it) }
      .also { it.addTo(disposables) }

    // Picture-in-picture changes switch between hiding everything and showing the recorded
    // overlay.
    discoveryPlayer.toggleState
        .subscribe { onPipStateChanged(it) }
        .also { it.addTo(disposables) }

    contentRatingOverlayEventHandler.bindEvents()
    pauseAdOverlayEventHandler.subscribeToEvents()
    interactiveAdsOverlayEventHandler.subscribeToEvents()

    // Binding runs later, when the handler processes this message, after the views above are
    // added.
    handler.post {
      playerUiButtonListener.bindView(parent)
      nonPlaybackControlsManager.bindToParent(parent)
    }
  }
}
