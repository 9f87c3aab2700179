/*
 * Drives a single TrackSelectionDialog that shows audio and caption tracks together, backed by
 * separate audio and caption TrackManagers. setTracks stores the dialog and then wires dialog
 * events to both managers, audio lists and selection into the dialog, and caption lists and
 * selection into the dialog. Audio clicks always select with enabled true, while caption changes
 * pass on the dialog's own enabled flag. The shown caption selection pairs the selected track with
 * the manager's enabled state.
 */
package com.veltavo.tracks.selection

import com.veltavo.tracks.MediaTrack2 as MediaTrack

import com.veltavo.playerview.tracks.TrackSelectionDialog
import com.veltavo.playerview.tracks.TrackViewModel
import com.veltavo.playerview.tracks.toTrackSelection
import com.veltavo.playerview.tracks.toTrackViewModel
import com.veltavo.tracks.MediaTrack2.TrackType
import com.veltavo.tracks.TrackManager
import com.veltavo.tracks.text.TextTrackType
import com.veltavo.utils.ResourceHelper
import com.veltavo.utils.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

internal class CombinedSelectionViewHandler(
    private val audioTrackManager: TrackManager,
    private val captionTrackManager: TrackManager,
    private val resourcesWrapper: ResourceHelper,
) : AudioTrackController {
    private val disposables = CompositeDisposable()
    private val listScrollSubject = PublishSubject.create<Unit>()
    private val popupDismissedSubject = PublishSubject.create<Unit>()
    private var selectionView: TrackSelectionDialog? = null

    override fun setEnabled(isEnabled: Boolean) {
        audioTrackManager.initialize(isEnabled)
        // Both managers receive the same flag.
        captionTrackManager.initialize(isEnabled)
    }

    override fun setLanguages(languages: List<String>) {
        // Plain languages go to the audio manager; setAvailableLanguages routes to the caption
        // manager instead.
        audioTrackManager.setLanguages(languages)
    }

    override fun setAvailableLanguages(languages: List<String>) {
        captionTrackManager.setLanguages(languages)
    }

    override fun setTracks(selectionView: TrackSelectionDialog) {
        this.selectionView = selectionView
        bindSelectionView()
        bindAudioTracks()
        bindCaptionTracks()
    }

    override fun observeDismiss(): Observable<Unit> = popupDismissedSubject.hide()

    override fun observeShow(): Observable<Unit> = listScrollSubject.hide()

    private fun bindAudioTracks() {
        audioTrackManager.getAvailableTracksSubject()
            .subscribe {
                // Every list emission is passed through as it arrives, with no reset or clear that
                // depends on the list size.
                selectionView?.populateTracks(it.map { it.toTrackViewModel() })
            }.addTo(disposables)

        audioTrackManager.getSelectedTrackSubject()
            .subscribe {
                // isUserSelection is passed along so the dialog can tell a user pick from one made
                // by the manager.
                selectionView?.setTrackSelected(it.value.toTrackViewModel(), it.isUserSelection)
            }.addTo(disposables)
    }

    private fun bindSelectionView() {
        selectionView?.apply {
            trackClicks()
                .subscribe {
                    audioTrackManager.selectTrack(
                        it.toTrackSelection(TrackType.AUDIO),
                        enabled = true,
                        isUserSelection = true,
                    )
                }.addTo(disposables)

            trackSelectionChanges()
                .subscribe { (track, isEnabled) ->
                    captionTrackManager.selectTrack(
                        track.toTrackSelection(TrackType.CAPTION),
                        isEnabled,
                        isUserSelection = true,
                    )
                }.addTo(disposables)

            onApplyClicks()
                .subscribe {
                    listScrollSubject.onNext(Unit)
                }.addTo(disposables)

            onCancelClicks()
                .subscribe {
                    popupDismissedSubject.onNext(Unit)
                }.addTo(disposables)
        }
    }

    private fun bindCaptionTracks() {
        captionTrackManager.getAvailableTracksSubject()
            .subscribe {
                selectionView?.updateTracks(it.map { track -> track.toTrackViewModel() })
            }.addTo(disposables)

        // combineLatest emits only after both sources have emitted at least once, then again on
        // each change of either one. For example, after captions are disabled it emits the none
        // entry together with the last selection's isUserSelection.
        Observable
            .combineLatest(
                captionTrackManager.getSelectedTrackSubject(),
                captionTrackManager.isEnabled(),
                BiFunction { track, isEnabled ->
                    if (isEnabled.value) {
                        Pair(track.value.toTrackViewModel(), track.isUserSelection)
                    } else {
                        // While captions are disabled the selected track is replaced by a none
                        // entry built from resources.
                        Pair(TrackViewModel.createNoneTrack(resourcesWrapper), track.isUserSelection)
                    }
                },
            ).subscribe { (track, isUserSelection) ->
                selectionView?.setTrackEnabled(track, isUserSelection)
            }.addTo(disposables)
    }

    override fun reset() {
        selectionView?.dismiss()
        selectionView = null
        // Clearing after dismissal lets a later setTracks rebind into the same container.
        disposables.clear()
    }

    override fun setTextType(kind: TextTrackType) {
        // Preferred enabled is true only for CAPTIONS; any other TextTrackType passes false.
        captionTrackManager.setPreferredEnabled(kind == TextTrackType.CAPTIONS)
    }

    override fun setVisible(visible: Boolean) {
        // The visibility flag is forwarded as the caption manager's cast-active state.
        captionTrackManager.setCastActive(visible)
    }

    override fun hide() {
        selectionView?.show()
    }
}
