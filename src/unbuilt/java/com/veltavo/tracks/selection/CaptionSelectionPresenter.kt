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
import io.reactivex.disposables.CompositeDisposable

/**
 * Drives the caption toggle view and the caption list view from the track manager, so that only
 * one of the two is active at a time.
 */
class CaptionSelectionPresenter(
    private val captionTrackManager: TrackManager,
    private val exoPlayerEventHandler: PlayerEventBridge
) : TextTrackController, TrackLanguageListener {

    companion object

    private var activeTrackView: TrackSelectionScreen? = null
    private var trackSelectionView: TrackSelectionScreen? = null
    private var toggleView: TrackSelectionScreen? = null

    private var captionsEnabled = false

    private val disposables = CompositeDisposable()

    private val listScrollPublisher = io.reactivex.subjects.c.e<Unit>()
    override fun observeShow(): io.reactivex.t<Unit> = listScrollPublisher.hide()

    private val popupDismissedPublisher = io.reactivex.subjects.c.e<Unit>()
    override fun observeDismiss(): io.reactivex.t<Unit> = popupDismissedPublisher.hide()

    override fun setLanguages(languages: List<String>) {
        captionTrackManager.setLanguages(languages)
    }

    override fun onLanguagesChanged(languages: List<String>) {
        setLanguages(languages)
    }

    override fun setEnabled(enabled: Boolean) {
        captionTrackManager.setEnabled(initial = enabled)
    }

    override fun setTextType(kind: TextTrackType) {
        captionTrackManager.setPreferredEnabled(enabled = (kind == TextTrackType.CAPTIONS))
    }

    override fun setVisible(visible: Boolean) {
        captionTrackManager.setCastActive(active = visible)
    }

    /**
     * The order matters: both views are stored before anything subscribes, because every step
     * below reads them, and the enabled state is pushed before the track lists arrive.
     */
    override fun onTracksChanged(textToggleView: TrackSelectionScreen, textTrackSelectionView: TrackSelectionScreen) {
        toggleView = textToggleView
        trackSelectionView = textTrackSelectionView

        updateToggleEnabled()
        observeTrackSelectionView()
        observeToggleTrack()
        bindCaptionState()
        observeControlsVisibility()
    }

    private fun updateToggleEnabled() {
        // A missing enabled value is treated as disabled.
        toggleView?.setAllTracksEnabled(captionTrackManager.isEnabled.get()?.value ?: false)
        trackSelectionView?.setAllTracksEnabled(captionTrackManager.isEnabled.get()?.value ?: false)
    }

    private fun bindCaptionState() {
        captionTrackManager.availableTracksSubject.subscribe { availableTracks ->
            if (availableTracks.size > 1) {
                activeTrackView = trackSelectionView
                toggleView?.clearSelection()
            } else {
                activeTrackView = toggleView
                trackSelectionView?.clearSelection()
            }

            // With no tracks the active view's selection is cleared rather than reset.
            if (availableTracks.isNotEmpty()) {
                activeTrackView?.reset()
            } else {
                activeTrackView?.clearSelection()
            }

            activeTrackView?.setTracks(availableTracks.map { it.toTrackViewModel() })
        }
            .addTo(disposables)

        captionTrackManager.isEnabled.subscribe {
            // Cached so that later clicks can pass the current enabled state to the manager
            // without reading it again.
            captionsEnabled = it.value
            activeTrackView?.setAllTracksEnabled(it.value)
        }
            .addTo(disposables)

        captionTrackManager.selectedTrackSubject.subscribe {
            activeTrackView?.selectTrack(track = it.value.toTrackViewModel())
        }
            .addTo(disposables)
    }

    private fun observeControlsVisibility() {
        exoPlayerEventHandler.controlsVisibilityStream.subscribe {
            // The active popup is dismissed whenever the player controls are hidden.
            if (!it) {
                activeTrackView?.dismiss()
            }
        }.addTo(disposables)
    }

    private fun observeToggleTrack() {
        toggleView?.observeSelected()?.subscribe { clickedTrack ->
            clickedTrack.toTrackSelection(MediaTrack.TrackType.CAPTION)
                .also { selectTrack(it, captionsEnabled) }
        }
            ?.addTo(disposables)
    }

    private fun observeTrackSelectionView() {
        trackSelectionView?.let { trackSelectionView ->
            if (trackSelectionView is ToggleableTrackSelectionView) {
                trackSelectionView.observeEnabled().subscribe {
                    captionsEnabled = it
                    captionTrackManager.selectedTrackSubject.get()?.value?.let { track ->
                        selectTrack(track, captionsEnabled)
                    }
                }
                    .addTo(disposables)
            }
            trackSelectionView.observeSelected().subscribe { clickedTrack ->
                clickedTrack.toTrackSelection(MediaTrack.TrackType.CAPTION)
                    .also { selectTrack(it, captionsEnabled) }
            }
                .addTo(disposables)

            trackSelectionView.observeScrollChanged().subscribe {
                listScrollPublisher.onNext(Unit)
            }
                .addTo(disposables)

            trackSelectionView.observeDismissed().subscribe {
                popupDismissedPublisher.onNext(Unit)
            }
                .addTo(disposables)
        }
    }

    private fun selectTrack(mediaTrack: MediaTrack, enabled: Boolean) {
        captionTrackManager.selectTrack(mediaTrack, enabled, true)
    }

    /**
     * What happens depends on the caption count. With zero only a log line is written, with one
     * the single track is flipped on or off, and with two or more the list is shown.
     */
    override fun hide() {
        val captionList = captionTrackManager.availableTracksSubject.get().orEmpty()
        when (captionList.size) {
            0 -> Logger.instance.logMessage("The caption button was pressed, but there are no captions. How did this happen?")
            1 -> {
                val fakeTrackToPermutate = captionList.first()
                // This inverts the enabled state. If there is no known state it selects with
                // false.
                selectTrack(fakeTrackToPermutate, captionTrackManager.isEnabled.get()?.value?.not() ?: false)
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

    override fun release() {
        activeTrackView?.dismiss()
        activeTrackView = null
        trackSelectionView?.dismiss()
        trackSelectionView = null
        toggleView?.dismiss()
        toggleView = null
        // Subscriptions are disposed last, after the views are dismissed and cleared.
        disposables.e()
    }
}
