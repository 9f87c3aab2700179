/*
 * Connects a caption TrackManager to two track-selection screens, a toggle and a list, and keeps
 * them in sync. onTracksChanged stores both screens and subscribes to the manager's
 * available-tracks, enabled and selected-track streams, the screens' click streams and the
 * player's controls-visibility stream. Every subscription goes into one CompositeDisposable, which
 * release() clears. The number of available tracks decides which screen is active: more than one
 * track uses the list, otherwise the toggle. Clicks on either screen go back to the manager
 * through selectTrack, together with the current captionsEnabled flag. onTracksChanged must run
 * before hide() can show anything, because activeTrackView stays null until then.
 */
package com.veltavo.tracks.selection

import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.playerview.tracks.ToggleableTrackSelectionView
import com.veltavo.playerview.tracks.TrackSelectionScreen
import com.veltavo.playerview.tracks.toTrackSelection
import com.veltavo.playerview.tracks.toTrackViewModel
import com.veltavo.tracks.MediaTrack2 as MediaTrack
import com.veltavo.tracks.TrackLanguageListener
import com.veltavo.tracks.TrackManager
import com.veltavo.tracks.text.TextTrackType
import com.veltavo.utils.addTo
import com.veltavo.utils.log.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class CaptionSelectionPresenter(
    private val captionTrackManager: TrackManager,
    private val exoPlayerEventHandler: PlayerEventBridge
) : TextTrackController, TrackLanguageListener {

    companion object

    /**
     * Points at either trackSelectionView or toggleView, as chosen by bindCaptionState from the
     * track count; it is null until the first available-tracks emission.
     */
    private var activeTrackView: TrackSelectionScreen? = null
    private var trackSelectionView: TrackSelectionScreen? = null
    private var toggleView: TrackSelectionScreen? = null

    /**
     * Set from the manager's enabled stream and from the list view's enabledChanges; it is passed
     * as the enabled argument to every click-driven selectTrack.
     */
    private var captionsEnabled = false

    private val disposables = CompositeDisposable()

    private val listScrollPublisher = PublishSubject.create<Unit>()
    /**
     * Emits each time the list view's apply button is clicked; hide() exposes a read-only
     * Observable so callers cannot push values.
     */
    override fun observeShow(): Observable<Unit> = listScrollPublisher.hide()

    private val popupDismissedPublisher = PublishSubject.create<Unit>()
    /**
     * Emits each time the list view's dismiss button is clicked.
     */
    override fun observeDismiss(): Observable<Unit> = popupDismissedPublisher.hide()

    override fun setLanguages(languages: List<String>) {
        captionTrackManager.setLanguages(languages)
    }

    override fun setLanguages4(languages: List<String>) {
        setLanguages(languages)
    }

    override fun setEnabled(enabled: Boolean) {
        // The enabled flag becomes the manager's autoSelect argument.
        captionTrackManager.initialize(autoSelect = enabled)
    }

    override fun setTextType(kind: TextTrackType) {
        // Only CAPTIONS sets preferred to true; SUBTITLES gives false.
        captionTrackManager.setPreferredEnabled(preferred = (kind == TextTrackType.CAPTIONS))
    }

    override fun setVisible(visible: Boolean) {
        // The visibility flag is passed on as the manager's cast-active flag.
        captionTrackManager.setCastActive(isCastActive = visible)
    }

    override fun onTracksChanged(textToggleView: TrackSelectionScreen, textTrackSelectionView: TrackSelectionScreen) {
        toggleView = textToggleView
        trackSelectionView = textTrackSelectionView

        // Reads the manager's current enabled value synchronously so both screens start in the
        // right state before any subscription emits.
        updateToggleEnabled()
        observeTrackSelectionView()
        observeToggleTrack()
        bindCaptionState()
        observeControlsVisibility()
    }

    private fun updateToggleEnabled() {
        // If the enabled subject holds no value yet, both screens are disabled.
        toggleView?.setAllTracksEnabled(captionTrackManager.isEnabled().value?.value ?: false)
        trackSelectionView?.setAllTracksEnabled(captionTrackManager.isEnabled().value?.value ?: false)
    }

    private fun bindCaptionState() {
        // Example: with 3 tracks the list becomes active and the toggle is cleared; with 1 track
        // the toggle is active and reset; with 0 tracks the toggle is active, its selection is
        // cleared and it gets an empty list.
        captionTrackManager.getAvailableTracksSubject().subscribe { availableTracks ->
            if (availableTracks.size > 1) {
                activeTrackView = trackSelectionView
                toggleView?.clearSelection()
            } else {
                activeTrackView = toggleView
                trackSelectionView?.clearSelection()
            }

            if (availableTracks.isNotEmpty()) {
                activeTrackView?.reset()
            } else {
                activeTrackView?.clearSelection()
            }

            activeTrackView?.setTracks(availableTracks.map { it.toTrackViewModel() })
        }
            .addTo(disposables)

        captionTrackManager.isEnabled().subscribe {
            // Caches the flag so later clicks reuse it without reading the subject.
            captionsEnabled = it.value
            activeTrackView?.setAllTracksEnabled(it.value)
        }
            .addTo(disposables)

        captionTrackManager.getSelectedTrackSubject().subscribe {
            activeTrackView?.selectTrack(it.value.toTrackViewModel())
        }
            .addTo(disposables)
    }

    private fun observeControlsVisibility() {
        exoPlayerEventHandler.controlsVisibilityStream.subscribe {
            // Only a false emission (controls hidden) acts; it dismisses the active screen.
            if (!it) {
                activeTrackView?.dismiss()
            }
        }.addTo(disposables)
    }

    private fun observeToggleTrack() {
        // Safe calls skip the subscription when no toggle screen was given.
        toggleView?.trackClicks()?.subscribe { clickedTrack ->
            clickedTrack.toTrackSelection(MediaTrack.TrackType.CAPTION)
                .also { selectTrack(it, captionsEnabled) }
        }
            ?.addTo(disposables)
    }

    private fun observeTrackSelectionView() {
        trackSelectionView?.let { trackSelectionView ->
            if (trackSelectionView is ToggleableTrackSelectionView) {
                // Turning captions on or off in the list re-selects the currently selected track
                // with the new flag; if nothing is selected, only the flag changes.
                trackSelectionView.enabledChanges().subscribe {
                    captionsEnabled = it
                    captionTrackManager.getSelectedTrackSubject().value?.value?.let { track ->
                        selectTrack(track, captionsEnabled)
                    }
                }
                    .addTo(disposables)
            }
            trackSelectionView.trackClicks().subscribe { clickedTrack ->
                clickedTrack.toTrackSelection(MediaTrack.TrackType.CAPTION)
                    .also { selectTrack(it, captionsEnabled) }
            }
                .addTo(disposables)

            trackSelectionView.onApplyClicks().subscribe {
                listScrollPublisher.onNext(Unit)
            }
                .addTo(disposables)

            trackSelectionView.onDismissClicks().subscribe {
                popupDismissedPublisher.onNext(Unit)
            }
                .addTo(disposables)
        }
    }

    private fun selectTrack(mediaTrack: MediaTrack, enabled: Boolean) {
        captionTrackManager.selectTrack(mediaTrack, enabled, true)
    }

    override fun hide() {
        val captionList = captionTrackManager.getAvailableTracksSubject().value.orEmpty()
        // Example: with 0 tracks a message is logged; with 1 track that track is selected with the
        // opposite of the current enabled value, or with false if there is none; with 2 or more
        // tracks the active screen, which is the list, is shown.
        when (captionList.size) {
            0 -> Logger.instance.logMessage("The caption button was pressed, but there are no captions. How did this happen?")
            1 -> {
                val fakeTrackToPermutate = captionList.first()
                selectTrack(fakeTrackToPermutate, captionTrackManager.isEnabled().value?.value?.not() ?: false)
            }
            else -> {
                activeTrackView?.show()
            }
        }
    }

    @Suppress("NO_EXPLICIT_RETURN_TYPE_IN_API_MODE_WARNING")
    override fun observeSelectedTrack() = captionTrackManager.observeTrackChanges().map {
        it.value as MediaTrack.CaptionTrack
    }

    /**
     * Dismisses all screens before dropping them; clear() rather than dispose() keeps the
     * container usable for a later onTracksChanged.
     */
    override fun release() {
        activeTrackView?.dismiss()
        activeTrackView = null
        trackSelectionView?.dismiss()
        trackSelectionView = null
        toggleView?.dismiss()
        toggleView = null
        disposables.clear()
    }
}
