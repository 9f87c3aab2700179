/*
 * Decides when the skip intro/recap overlay is shown, driven by player section events, controls
 * visibility and a timeout. attachPlayer must run before the observers, since they read
 * discoveryPlayer. Section events go through applySection, which stores the shown section,
 * notifies the view, publishes overlay state to the player and starts a hide timer for a new
 * section. Controls appearing can re-show a section the timer already hid while the playhead is
 * inside its marker, and a click tells the cast controller and seeks to the marker end.
 */
package com.veltavo.skipsection

import android.os.Handler
import com.veltavo.cast.skipsection.SkipSectionController
import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.OverlayInfo
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.player.cast.data.CastPositionHelper
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

internal class SkipIntroRecapPresenter(
    private val extraOverlayRegistry: OverlayStateStore,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.OverlayResetEvent>,
    private val view: SkipSection.SkipSectionListener,
    private val playerControlsDispatcher: PlayerControlsDispatcher,
    private val handler: Handler,
    private val castSkipIntroRecapHandler: SkipSectionController
) : SkipSection {

    /**
     * Assigned by casting in attachPlayer; a player that is not a VideoPlayerController throws
     * there.
     */
    private lateinit var discoveryPlayer: VideoPlayerController
    private val disposables = CompositeDisposable()
    /**
     * The section whose offer is showing, or null once a hide event arrives; its marker drives
     * seeks and re-showing.
     */
    private var currentSection: Section? = null
    /**
     * True when a section repeats or its timeout has fired; it gates re-showing on controls and
     * suppresses a new timer.
     */
    private var isSameSection = false
    private var controlsVisible = false

    override fun <V> attachPlayer(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        this.discoveryPlayer = player as VideoPlayerController
        observeSkipIntroEvents()
        observeSkipRecapEvents()
        observeControlsVisibility()
    }

    override fun detach() {
        overlayResetEventPublisher.observable
            .subscribe { if (::discoveryPlayer.isInitialized) publishOverlayVisibility(show = false) }
            .addTo(disposables)
    }

    override fun cleanUp() {
        // Once disposed, the composite also disposes anything added later, so this presenter
        // cannot subscribe again.
        disposables.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    override fun setSkipType(skipType: SkipSection.SkipType) {
        castSkipIntroRecapHandler.sendSkip(skipType)
        // With no stored marker only the cast controller is told and no local seek is dispatched.
        currentSection?.skipMetadata?.let {
            playerControlsDispatcher.dispatch(PlayerControlsDispatcher.PlayerAction.SkipTo(it.endMs, toControlsSkipType(skipType)))
        }
    }

    fun toControlsSkipType(skipType: SkipSection.SkipType) =
        if (skipType == SkipSection.SkipType.SKIP_INTRO) PlayerControlsDispatcher.SkipType.SKIP_INTRO else PlayerControlsDispatcher.SkipType.SKIP_RECAP

    /**
     * -1 stands for no registered skip overlay, which hasActiveSkipSection tests for.
     */
    fun getOverlayId() = extraOverlayRegistry.findOverlayIdByType(OverlayInfo.OverlayType.SKIP_INTRO_RECAP) ?: -1

    fun getView() = view

    fun scheduleTimeout() {
        // A resource value of 10 seconds gives 10000 ms.
        val timeoutMs = TimeUnit.MILLISECONDS.convert(
            getView().getSkipIntroRecapTimeOutInSeconds().toLong(),
            TimeUnit.SECONDS
        )

        // Clears the previous timer, along with every other callback queued on this handler.
        handler.removeCallbacksAndMessages(null)
        // After the timeout the overlay is hidden unless the player controls are showing
        handler.postDelayed({
            // Marks the section as already offered so a later controls-shown event may bring it
            // back.
            isSameSection = true
            if (!controlsVisible) {
                publishOverlayVisibility(show = false)
            }
        }, timeoutMs)
    }

    fun hasActiveSkipSection(): Boolean {
        return getOverlayId() != -1
    }

    fun isSkipOverlayCurrent(): Boolean {
        return extraOverlayRegistry.currentOverlay?.index == getOverlayId()
    }

    fun observeControlsVisibility() {
        discoveryPlayer.controlsShownInFull
            .filter { hasActiveSkipSection() }
            .subscribe { isControlsVisible ->
                controlsVisible = isControlsVisible
                // Acts only on a stored section that has timed out or repeated.
                currentSection?.skipMetadata
                    ?.takeIf { isSameSection }
                    ?.let { metadata ->
                        if (isControlsVisible) {
                            val startInMs = metadata.startMs
                            val endTimeInMs = metadata.endMs
                            val playerPosition = CastPositionHelper.playerPosition(discoveryPlayer)
                            // The range is half-open: with a marker of 30000 to 90000 ms, position
                            // 45000 re-shows the overlay and focuses the button, while 90000 does
                            // not.
                            if (startInMs <= playerPosition && playerPosition < endTimeInMs) {
                                publishOverlayVisibility(show = true)
                                getView().focusSkipButton()
                                return@subscribe
                            }
                        }
                        // On hiding controls the offer is withdrawn only if the skip overlay is
                        // the one currently displayed.
                        if (!isControlsVisible && isSkipOverlayCurrent()) {
                            publishOverlayVisibility(false)
                        }
                    }
            }
            .addTo(disposables)
    }

    /**
     * Events are dropped while no skip overlay is registered; the rest are handled on the main
     * thread and cast to Section, so the stream must emit Section values.
     */
    fun <T> observeSections(observable: Observable<T>, notify: () -> Unit) {
        observable
            .filter { hasActiveSkipSection() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applySection(it as Section, notify) }
            .addTo(disposables)
    }

    fun observeSkipIntroEvents() {
        observeSections(discoveryPlayer.startIntroEvent) {
            getView().onSkipDismissed()
        }
    }

    fun observeSkipRecapEvents() {
        observeSections(discoveryPlayer.endRecapEvent) {
            getView().onSkipIntro()
        }
    }

    fun publishOverlayVisibility(show: Boolean) {
        discoveryPlayer.overlayStateSubject.value =
            OverlayEvent.OverlayStateEvent(
                index = getOverlayId(),
                enable = show
            )
    }

    fun applySection(section: Section, notify: () -> Unit) {
        if (section.show) {
            // Data-class equality decides repetition: receiving Intro(true, m) twice sets this
            // true and no new timer starts.
            isSameSection = currentSection == section
            currentSection = section
            notify()
        }
        // A hide event with nothing stored publishes nothing; otherwise the event's show flag is
        // published, and a hide also forgets the section.
        with(currentSection) {
            if (this != null) {
                publishOverlayVisibility(section.show)
                if (!section.show) currentSection = null
            }
        }
        // Only a newly shown section starts the timer, so repeats keep the overlay up until
        // controls or a hide event change it.
        if (section.show && !isSameSection) {
            scheduleTimeout()
        }
    }
}
