/*
 * Connects a player's on-screen controls to a VideoPlayerController. After bindToParent supplies
 * the parent view group, views are found lazily by id and filled from the controller's title,
 * subtitle, season/episode, fullscreen-mode and ad-marker streams. Every subscription goes into
 * one CompositeDisposable, and the views are handed to three injected visibility controllers. Off
 * TV, a cast overlay is created and a cast button layout is inflated. Cast state may arrive before
 * or after binding, so it is kept in lastCastState. release clears the subscriptions and the
 * controllers and hides the player.
 */
package com.veltavo.playerview.controls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.common.isTelevision
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.playerview.controls.visibility.ControlsVisibilityListener
import com.veltavo.playerview.controls.visibility.ControlsVisibilityOverlay
import com.veltavo.playerview.controls.visibility.VisibilityController
import com.veltavo.playerview.tracks.TrackSelectionViewFactory
import com.veltavo.utils.addTo
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.LayoutIds
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.PlayerCommand
import org.koin.core.Koin
import org.koin.core.component.inject
import io.reactivex.disposables.CompositeDisposable

class PlayerControlsView(
    private val discoveryPlayer: VideoPlayerController,
    private val trackSelectionViewProvider: TrackSelectionViewFactory,
    private val castViewEventHandlerFactory: CastOverlay.Factory,
    override val koinInstance: Koin = KoinManager.getKoin()
) : KoinProvider {

    /**
     * Every lazy view lookup below reads this, so touching any view before bindToParent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parent: ViewGroup

    /**
     * Each lazy keeps its first result, including null, so a view added to parent later stays null
     * if it was read earlier.
     */
    private val overlayView by lazy { parent.findViewById<View>(PlayerViewIds.overlay) }
    private val fullscreenToggle by lazy { parent.findViewById<ToggleButton>(PlayerViewIds.fullscreenToggle) }
    private val controlsContainer by lazy { parent.findViewById<View>(PlayerViewIds.controlsContainer) }
    private val audioToggle by lazy { parent.findViewById<ToggleButton>(PlayerViewIds.audioToggle) }
    private val bottomBar by lazy { parent.findViewById<View>(PlayerViewIds.bottomBar) }
    private val topBarView by lazy { parent.findViewById<View>(PlayerViewIds.topBar) }
    private val castButton by lazy { parent.findViewById<MediaRouteButton>(PlayerViewIds.castButton) }
    private val titleView by lazy { parent.findViewById<TextView>(PlayerViewIds.title) }
    private val subTitleView by lazy { parent.findViewById<TextView>(PlayerViewIds.subTitle) }
    private val seasonEpisodeNumberLabelView by lazy { parent.findViewById<TextView>(PlayerViewIds.seasonEpisodeNumberLabel) }
    private val frameView by lazy { parent.findViewById<View>(PlayerViewIds.frame) }
    private val thumbnailView by lazy { parent.findViewById<ImageView>(PlayerViewIds.thumbnail) }
    private val playPauseContainer by lazy { parent.findViewById<View>(PlayerViewIds.playPauseContainer) }
    private val rewindView by lazy { parent.findViewById<View>(PlayerViewIds.rewind) }
    private val forwardView by lazy { parent.findViewById<View>(PlayerViewIds.forward) }
    private val adMarkerView by lazy { parent.findViewById<View>(PlayerViewIds.adMarker) }

    private val miniControlsView by lazy { parent.findViewById<View>(PlayerViewIds.miniControls) }

    /**
     * listOfNotNull drops views missing from the layout. The list is built once, on first access
     * in bindToParent, which comes after the cast layout is inflated off TV.
     */
    private val controlViews by lazy {
        listOfNotNull(
            titleView,
            subTitleView,
            seasonEpisodeNumberLabelView,
            thumbnailView,
            frameView,
            playPauseContainer,
            rewindView,
            forwardView,
            adMarkerView,
            miniControlsView,
            castButton
        )
    }

    private var castViewEventHandler: CastOverlay? = null
    private val disposables = CompositeDisposable()

    // Cast state reported through onCastStateChanged, applied once the cast layout is inflated
    private var lastCastState: Boolean? = null

    private val visibilityController: VisibilityController by inject()
    private val progressVisibilityController: ControlsVisibilityListener by inject()
    private val edgeVisibilityController: ControlsVisibilityOverlay by inject()

    /**
     * Must run before any other method that touches views, and parent must be set first because
     * every lazy lookup depends on it. The cast overlay is created and observing only on non-TV
     * devices.
     */
    internal fun bindToParent(parent: ViewGroup) {
        this.parent = parent

        val isTv = parent.context.isTelevision()

        if (!isTv) {
            val castCallback = castViewEventHandlerFactory
                .create(parent)
                .also { it.bindObservers() }
            castViewEventHandler = castCallback
        }

        // Inside apply, unqualified calls such as show, observeShow and attributes use
        // discoveryPlayer as their receiver.
        discoveryPlayer.apply {
            trackSelectionViewProvider.attachViews(
                parent,
                controlsContainer,
                audioToggle,
                topBarView,
                bottomBar
            )
            show()
            observeShow()
                .subscribe { showControls() }
                .addTo(disposables)

            if (attributes.showSettings) {
                addTo(parent)
            }

            if (!isTv) {
                fullscreenModeObservable.subscribe { mode ->
                    updateScreenMode(mode)
                }.addTo(disposables)

                inflateCastLayout(parent.context)

                // Applies a not-casting state that was reported before binding, when
                // onCastStateChanged could not touch the views. A null (never reported) or true
                // state leaves the button GONE, as set by inflateCastLayout.
                if (lastCastState == false) { castButton?.visibility = View.VISIBLE }
            }

            titleObservable
                .subscribe { titleView?.text = it }
                .addTo(disposables)

            subTitleObservable
                .subscribe { subTitleView?.text = it }
                .addTo(disposables)

            seasonEpisodeObservable
                .subscribe { seasonEpisodeNumberLabelView?.text = it }
                .addTo(disposables)

            adMarkerPosObservable
                .subscribe { updateAdMarkerForTest(it) }
                .addTo(disposables)

            // This controller gets its own list: it adds audioToggle and bottomBar and leaves out
            // rewind, forward, the ad marker, the mini controls and the cast button.
            edgeVisibilityController.registerAndObserveViews(
                listOfNotNull(
                    titleView,
                    subTitleView,
                    seasonEpisodeNumberLabelView,
                    audioToggle,
                    thumbnailView,
                    frameView,
                    playPauseContainer,
                    bottomBar
                )
            )

            progressVisibilityController.registerAndObserveViews(controlViews)
            visibilityController.registerAndObserveViews(controlViews)
        }
    }

    /**
     * Release checks the fullscreen toggle and shows the title. For example, Release with
     * showProgress true also shows the subtitle and season label, and the overlay appears only if
     * showOverlayTimebar is set. Prepare unchecks the toggle, always shows the overlay, and hides
     * the title, subtitle and season label.
     */
    private fun updateScreenMode(command: PlayerCommand) {
        fullscreenToggle?.isChecked = command is PlayerCommand.Release

        overlayView?.visibility =
            if (discoveryPlayer.attributes.showOverlayTimebar || command is PlayerCommand.Prepare) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val hasSeasonInfo = discoveryPlayer.attributes.showProgress && command is PlayerCommand.Release
        titleView?.visibility =
            if (command is PlayerCommand.Release) View.VISIBLE else View.GONE
        subTitleView?.visibility =
            if (hasSeasonInfo) View.VISIBLE else View.GONE
        seasonEpisodeNumberLabelView?.visibility = if (hasSeasonInfo) View.VISIBLE else View.GONE
    }

    private fun inflateCastLayout(context: Context) {
        // With a null root, the layout_ attributes on the inflated root are ignored and addView
        // supplies the container's default params. The container must exist in parent, or addView
        // is called on null.
        LayoutInflater.from(context)
            .inflate(LayoutIds.castButtonLayout, null)
            .let { parent.findViewById<FrameLayout>(PlayerViewIds.castButtonContainer).addView(it) }

        castButton?.let { discoveryPlayer.attachRouteButton(it) }
        castButton?.visibility = View.GONE
    }

    /**
     * A true state only records the value; it never hides an already visible button. The guard
     * avoids reading an uninitialised parent and keeps the button hidden on TV.
     */
    internal fun onCastStateChanged(casting: Boolean) {
        lastCastState = casting

        if (!casting && ::parent.isInitialized && !parent.context.isTelevision()) {
            castButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Each emission is stored as the marker view's content description and also logged at warning
     * level.
     */
    private fun updateAdMarkerForTest(description: String) {
        adMarkerView?.contentDescription = description
        Logger.logWarning("Get the first ad marker position at: $description")
    }

    internal fun release() {
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable, so a
        // later bindToParent can add to it again.
        disposables.clear()

        progressVisibilityController.clearDisposables()
        visibilityController.clearDisposables()
        edgeVisibilityController.clearDisposables()

        discoveryPlayer.hide()

        castViewEventHandler?.release()
    }

    /**
     * Only two of the three visibility controllers are asked to show hidden views; the edge
     * controller is left as is.
     */
    internal fun pauseControlsTimers() {
        progressVisibilityController.showViewsIfHidden()
        visibilityController.showViewsIfHidden()
    }
}
