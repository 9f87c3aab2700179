/*
 * Chooses between a combined and a separate track selection layout from the PlayerViewAttributes
 * set by bindPlayerView, and forwards each call to either the combined handler or the audio and
 * caption handlers. Until bindPlayerView runs, every attribute check reads false, so the separate
 * layout is used and no text toggle is wired. hide() refreshes the enabled flags and then hands
 * views from the factory to the handlers, while stop3 releases them. observeShow merges the
 * handlers' event streams into one stream of Unit.
 */
package com.veltavo.tracks.selection

import com.veltavo.playerview.PlayerViewAttributes
import com.veltavo.playerview.tracks.TrackSelectionScreen
import com.veltavo.playerview.tracks.TrackSelectionViewFactory
import com.veltavo.tracks.text.TextTrackType
import com.veltavo.utils.listIfNoNulls
import com.veltavo.utils.log.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

internal class TrackSelectionPresenter(
    private val audioSelectionViewHandler: TrackSelectionView,
    private val captionSelectionViewHandler: TextTrackController,
    private val combinedSelectionViewHandler: AudioTrackController,
    private val selectionViewProvider: TrackSelectionViewFactory,
) : TrackSelectionPresenter2 {

    /**
     * Simple class name used as the tag for the log line in findCaptionSelectionInterface.
     */
    private val logTag = TrackSelectionPresenter::class.java.simpleName
    private val disposables = CompositeDisposable()
    /**
     * Null until bindPlayerView; the three flag helpers below fall back to false while it is
     * unset.
     */
    private var attributes: PlayerViewAttributes? = null

    override fun observeShow(): Observable<Unit> {
        // The layout is checked when observeShow is called, so a later bindPlayerView does not
        // change a stream that was already returned.
        return if (isCombinedLayout()) {
            combinedSelectionViewHandler.observeDismiss()
                .mergeWith(combinedSelectionViewHandler.observeShow())
        } else {
            // Apply clicks, selection changes mapped to Unit, and dismisses all collapse into one
            // signal. The caption equivalents are merged in only when the text toggle is on.
            audioSelectionViewHandler
                .observeShow()
                .mergeWith(audioSelectionViewHandler.observeSelectedTrack().map { })
                .mergeWith(audioSelectionViewHandler.observeDismiss())
                .let {
                    if (hasTextToggle()) {
                        it.mergeWith(captionSelectionViewHandler.observeShow())
                            .mergeWith(captionSelectionViewHandler.observeSelectedTrack().map { })
                            .mergeWith(captionSelectionViewHandler.observeDismiss())
                    } else {
                        it
                    }
                }
        }
    }

    override fun bindPlayerView(attributes: PlayerViewAttributes) {
        this.attributes = attributes
    }

    override fun setLanguages(languages: List<String>) {
        // Audio languages go to whichever handler owns audio for the current layout.
        if (isCombinedLayout()) {
            combinedSelectionViewHandler.setLanguages(languages)
        } else {
            audioSelectionViewHandler.setLanguages3(languages)
        }
    }

    override fun setAvailableLanguages(languages: List<String>) {
        if (isCombinedLayout()) {
            combinedSelectionViewHandler.setAvailableLanguages(languages)
        } else {
            captionSelectionViewHandler.setLanguages4(languages)
        }
    }

    override fun stop3() {
        disposables.clear()
        // This class's disposables are cleared before the handlers tear down their own.
        if (isCombinedLayout()) {
            combinedSelectionViewHandler.reset()
        } else {
            audioSelectionViewHandler.release()
            captionSelectionViewHandler.release()
        }
    }

    override fun setVisible(visible: Boolean) {
        if (isCombinedLayout()) {
            combinedSelectionViewHandler.setVisible(visible)
        } else {
            captionSelectionViewHandler.setVisible(visible)
        }
    }

    override fun pause() {
        captionSelectionViewHandler.hide()
    }

    override fun resume() {
        audioSelectionViewHandler.show()
    }

    override fun show() {
        captionSelectionViewHandler.hide()
    }

    override fun setTextType(kind: TextTrackType) {
        if (isCombinedLayout()) {
            combinedSelectionViewHandler.setTextType(kind)
        } else {
            captionSelectionViewHandler.setTextType(kind)
        }
    }

    override fun hide() {
        // Enabled flags reach the managers before any view is attached and subscribed.
        refreshToggles()
        if (isCombinedLayout()) {
            attachCombinedSelection()
        } else {
            attachSeparateSelections()
        }
    }

    override fun reset() {
        combinedSelectionViewHandler.hide()
    }

    // Either audio and caption track selection views are each brought in individually and kept separate
    // Or they are combined into a single TrackSelectionDialog
    private fun attachCombinedSelection() {
        // If the factory has no dialog, nothing is attached.
        selectionViewProvider.dialog?.let {
            combinedSelectionViewHandler.setTracks(it)
        }
    }

    private fun attachSeparateSelections() {
        // A missing audio view is skipped, and caption attachment is still attempted.
        selectionViewProvider.audioView?.let {
            audioSelectionViewHandler.setTracks(it)
        }
        if (hasTextToggle()) {
            // The list is destructured by position: the subtitleView becomes textType and the
            // trackView becomes subtitleSelection.
            findCaptionSelectionInterface()?.let { (textType, subtitleSelection) ->
                captionSelectionViewHandler.onTracksChanged(textType, subtitleSelection)
            }
        }
    }

    private fun findCaptionSelectionInterface(): List<TrackSelectionScreen>? {
        val panelView = selectionViewProvider.subtitleView
        val screenView = selectionViewProvider.trackView
        val views = listIfNoNulls(panelView, screenView)
        // A null from listIfNoNulls is treated as a missing view; it is logged and null is
        // returned, so no caption views are attached.
        return if (views == null) {
            Logger.logTagged(logTag, "Either buildTextToggleView or buildTextSelectionView is null")
            null
        } else {
            views
        }
    }

    /**
     * Each flag reads one attribute and is false while attributes are unset.
     */
    private fun hasTextToggle(): Boolean = attributes?.showCaptions ?: false
    private fun isCombinedLayout(): Boolean = attributes?.showOverlayTimebar ?: false
    private fun isToggleChecked(): Boolean = attributes?.showAdCountdown ?: false

    private fun refreshToggles() {
        if (isCombinedLayout()) {
            // The same isToggleChecked value enables the combined handler or both separate
            // handlers.
            combinedSelectionViewHandler.setEnabled(isToggleChecked())
        } else {
            audioSelectionViewHandler.setEnabled(isToggleChecked())
            captionSelectionViewHandler.setEnabled(isToggleChecked())
        }
    }
}
