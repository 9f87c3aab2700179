/*
 * Connects one audio TrackManager to a TrackSelectionScreen. Once setTracks supplies a screen,
 * track clicks become user selections on the manager, and the manager's available and selected
 * tracks are pushed into the screen. The screen is dismissed whenever the player's controls
 * visibility stream emits false, and apply and dismiss clicks are relayed through two subjects
 * that callers observe. Every subscription shares one CompositeDisposable, which release clears
 * after dropping the screen reference.
 */
package com.veltavo.tracks.selection

import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.playerview.tracks.TrackSelectionScreen
import com.veltavo.playerview.tracks.toTrackSelection
import com.veltavo.playerview.tracks.toTrackViewModel
import com.veltavo.tracks.MediaTrack2 as MediaTrack
import com.veltavo.tracks.MediaTrack2.TrackType
import com.veltavo.tracks.TrackLanguageListener
import com.veltavo.tracks.TrackManager
import com.veltavo.utils.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class AudioSelectionViewHandler constructor(
    private val audioTrackManager: TrackManager,
    private val exoPlayerEventHandler: PlayerEventBridge,
) : TrackSelectionView, TrackLanguageListener {

    /**
     * Holds every subscription made by setTracks. clear() disposes them but leaves the container
     * usable, so a later setTracks can subscribe again after release.
     */
    private val disposables = CompositeDisposable()
    /**
     * Emits once per apply click on the screen and is exposed through observeShow.
     */
    private val listScrollSubject = PublishSubject.create<Unit>()
    private val popupDismissedSubject = PublishSubject.create<Unit>()
    /**
     * Null before setTracks and after release; every call on it is null-safe, so manager updates
     * that arrive while it is null are dropped.
     */
    private var selectionView: TrackSelectionScreen? = null

    override fun setEnabled(isEnabled: Boolean) {
        audioTrackManager.initialize(isEnabled)
    }

    override fun setLanguages3(languages: List<String>) {
        setLanguages(languages)
    }

    override fun setTracks(selectionView: TrackSelectionScreen) {
        // Must be assigned before bindSelectionView, which works through selectionView?.apply and
        // would bind nothing while the field is null.
        this.selectionView = selectionView
        bindSelectionView()
        subscribeAudioTracks()
        subscribeAudioVisibility()
    }

    override fun show() {
        selectionView?.show()
    }

    /**
     * hide() stops callers from casting back to the subject and emitting into it.
     */
    override fun observeShow(): Observable<Unit> = listScrollSubject.hide()

    override fun observeSelectedTrack(): Observable<MediaTrack.AudioTrack> {
        // Each change is cast to AudioTrack, so a non-audio value would fail the stream with a
        // ClassCastException.
        return audioTrackManager.observeTrackChanges().map { it.value as MediaTrack.AudioTrack }
    }

    override fun observeDismiss(): Observable<Unit> = popupDismissedSubject.hide()

    override fun release() {
        selectionView?.dismiss()
        selectionView = null
        disposables.clear()
    }

    private fun subscribeAudioVisibility() {
        exoPlayerEventHandler.controlsVisibilityStream
            .subscribe {
                // Only false dismisses the screen; true is ignored, so the screen is not reopened
                // when the controls come back.
                if (!it) {
                    selectionView?.dismiss()
                }
            }.addTo(disposables)
    }

    private fun subscribeAudioTracks() {
        audioTrackManager.getAvailableTracksSubject()
            .subscribe {
                // With two or more tracks the screen is reset; with zero or one its selection is
                // cleared. In both cases the full list is then set, so a single track goes through
                // clearSelection followed by a one-item setTracks.
                if (it.size > 1) {
                    selectionView?.reset()
                } else {
                    selectionView?.clearSelection()
                }
                selectionView?.setTracks(it.map { track -> track.toTrackViewModel() })
            }.addTo(disposables)

        audioTrackManager.getSelectedTrackSubject()
            .subscribe {
                selectionView?.selectTrack(it.value.toTrackViewModel())
            }.addTo(disposables)
    }

    private fun bindSelectionView() {
        selectionView?.apply {
            trackClicks()
                .subscribe {
                    // Every click is treated as a user selection with enabled set to true.
                    audioTrackManager.selectTrack(
                        it.toTrackSelection(TrackType.AUDIO),
                        enabled = true,
                        isUserSelection = true,
                    )
                }.addTo(disposables)

            onApplyClicks()
                .subscribe {
                    listScrollSubject.onNext(Unit)
                }.addTo(disposables)

            onDismissClicks()
                .subscribe {
                    popupDismissedSubject.onNext(Unit)
                }.addTo(disposables)
        }
    }

    override fun setLanguages(languages: List<String>) {
        audioTrackManager.setLanguages(languages)
    }
}
