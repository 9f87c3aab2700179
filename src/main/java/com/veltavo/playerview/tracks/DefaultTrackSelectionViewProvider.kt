/*
 * Stores the parent and up to four anchor buttons given to attachViews, then builds track
 * selection views on request by passing parent and the matching button to one of three assigned
 * factories. A getter returns null while its button is null, which includes any call before
 * attachViews. Once a button is set, the factory it uses must already be assigned, or the lateinit
 * access throws.
 */
package com.veltavo.playerview.tracks

import android.view.View
import android.view.ViewGroup
import com.veltavo.videoplayer.PlayerStrings

/**
 * Default implementation of the TrackSelectionViewFactory
 */
class DefaultTrackSelectionViewProvider: TrackSelectionViewFactory {

    /**
     * This is read only when a button is non-null, and only attachViews sets the buttons, so it is
     * always initialized by then.
     */
    private lateinit var parent: ViewGroup

    private var combinedButton: View? = null
    private var audioButton: View? = null
    private var captionButton: View? = null
    private var secondaryCaptionButton: View? = null

    /**
     * Only getDialog uses this factory; the two below serve the audio button and both caption
     * buttons.
     */
    lateinit var combinedTrackSelectionViewFactory: TrackSelectionViewFactory.TrackDialogFactory
    lateinit var audioTrackSelectionViewFactory: TrackSelectionViewFactory.TrackViewFactory
    lateinit var captionTrackSelectionViewFactory: TrackSelectionViewFactory.TrackViewFactory

    override fun attachViews(parent: ViewGroup,
                             audioButton: View?,
                             captionButton: View?,
                             combinedButton: View?,
                             secondaryCaptionButton: View?) {
        this.parent = parent
        this.audioButton = audioButton
        this.captionButton = captionButton
        this.combinedButton = combinedButton
        this.secondaryCaptionButton = secondaryCaptionButton
    }

    override fun getDialog(): TrackSelectionDialog? {
        return combinedButton?.let {
            combinedTrackSelectionViewFactory.createDialog(parent, it)
        }
    }

    override fun getAudioView(): TrackSelectionScreen? {
        return audioButton?.let {
            audioTrackSelectionViewFactory.createTrackView(
                it.context.getString(PlayerStrings.audio_lang_title),
                parent,
                it
            )
        }
    }

    override fun getTrackView(): TrackSelectionScreen? {
        return captionButton?.let {
            captionTrackSelectionViewFactory.createTrackView(
                it.context.getString(PlayerStrings.caption_lang_title),
                parent,
                it
            )
        }
    }

    /**
     * This uses the same caption factory and title as getTrackView; only the anchor button
     * differs.
     */
    override fun getSubtitleView(): TrackSelectionScreen? {
        return secondaryCaptionButton?.let {
            captionTrackSelectionViewFactory.createTrackView(
                it.context.getString(PlayerStrings.caption_lang_title),
                parent,
                it
            )
        }
    }

}
