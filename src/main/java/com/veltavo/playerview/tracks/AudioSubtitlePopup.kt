/*
 * Shows a full-screen popup with two lists, audio tracks and caption tracks, each backed by its
 * own RecyclerView adapter and sharing one ViewHolder type. Callers push track lists in through
 * populateTracks and updateTracks and mark selections through setTrackSelected and
 * setTrackEnabled. User taps flow out through PublishSubjects: audio picks go out as single
 * tracks, and caption picks go out as a track paired with an on/off flag. The PopupWindow is built
 * lazily and emits a close event only when it is dismissed by something other than this class's
 * own dismiss. Scroll events from both lists feed one ScrollObserver, which is exposed as the
 * apply stream.
 */
package com.veltavo.playerview.tracks

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.playerview.utils.FullScreenPopupFactory
import com.veltavo.playerview.utils.PopupWindowFactory
import com.veltavo.tracks.MediaTrack2 as MediaTrack
import com.veltavo.utils.ResourceHelper
import com.veltavo.utils.ScrollObserver
import com.veltavo.utils.SmoothScrollLayoutManager
import com.veltavo.videoplayer.ColorIds
import com.veltavo.videoplayer.LayoutIds
import com.veltavo.videoplayer.PlayerStrings
import com.veltavo.videoplayer.PlayerViewIds
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AudioSubtitlePopup(
    parent: ViewGroup,
    button: View,
    private val popupWindowFactory: PopupWindowFactory = FullScreenPopupFactory()
) : TrackSelectionDialog {

    private val parentGroup: ViewGroup = parent

    /**
     * Read once at construction; when true, fixed content descriptions are given to the titles,
     * the close button and each bound row's views.
     */
    private val accessibilityEnabled: Boolean = parentGroup.resources.getBoolean(ColorIds.COLOR_PRIMARY)

    init {
        button.visibility = View.VISIBLE
    }

    /**
     * Lets a TrackSelectionViewFactory build this popup with the default full-screen popup
     * factory.
     */
    object AudioSubtitlePopupFactory : TrackSelectionViewFactory.TrackDialogFactory {
        override fun createDialog(parent: ViewGroup, button: View): TrackSelectionDialog =
            AudioSubtitlePopup(parent, button)
    }

    val audioLangTitle: String = parentGroup.context.getString(PlayerStrings.audio_lang_title)
    val captionLangTitle: String = parentGroup.context.getString(PlayerStrings.caption_lang_title)

    val popupView: View = with(parentGroup.context) {
        val inflater = LayoutInflater.from(this)
        // The parent is passed only for layout params; attachToRoot is false because the
        // PopupWindow hosts this view later.
        inflater.inflate(LayoutIds.audioSubtitlePopup, parentGroup, false)
    }.apply {
        findViewById<TextView>(PlayerViewIds.audioLangTitle).text = audioLangTitle
        findViewById<TextView>(PlayerViewIds.captionLangTitle).text = captionLangTitle
        // The close button goes through dismiss(), which removes the dismiss listener first, so
        // closing this way emits nothing on onCancelClicks.
        findViewById<AppCompatImageButton>(PlayerViewIds.closeButton)?.setOnClickListener { onCloseClicked(it) }
        if (accessibilityEnabled) {
            findViewById<TextView>(PlayerViewIds.audioLangTitle).contentDescription = "Audio"
            findViewById<TextView>(PlayerViewIds.captionLangTitle).contentDescription = "Subtitles"
            findViewById<AppCompatImageButton>(PlayerViewIds.closeButton).contentDescription = "audioSubtitleCloseButton"
        }
    }

    /**
     * Both lists share this observer, so scrolling either one produces events on onApplyClicks.
     */
    private val scrollListener = ScrollObserver()

    private val closeSubject = PublishSubject.create<Unit>()
    private val trackSelectedSubject = PublishSubject.create<TrackViewModel>()
    private val trackPairSubject = PublishSubject.create<Pair<TrackViewModel, Boolean>>()

    /**
     * Created on first access from show or dismiss, so calling dismiss before show still builds
     * the window; outside touches and focus let it close without the close button.
     */
    private val popupWindow: PopupWindow by lazy {
        popupWindowFactory.createPopup(popupView, parentGroup).apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable(null, ""))
        }
    }

    private val audioAdapter = AudioTrackAdapter()
    private val captionAdapter = CaptionTrackAdapter()

    /**
     * Supplies the resources used to build the synthetic 'none' caption entry.
     */
    private val offTrackProvider = ResourceHelper(parentGroup.context)

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * popupView, scrollListener and both adapters or it would read them before they are set.
     */
    init {
        popupView.apply {
            findViewById<RecyclerView>(PlayerViewIds.audioContainer).apply {
                layoutManager = SmoothScrollLayoutManager(context)
                adapter = audioAdapter
                addOnScrollListener(scrollListener)
            }

            findViewById<RecyclerView>(PlayerViewIds.captionContainer).apply {
                layoutManager = SmoothScrollLayoutManager(context)
                adapter = captionAdapter
                addOnScrollListener(scrollListener)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun show() {
        popupWindow.apply {
            // Installed on every show so that a dismissal from an outside touch or back press
            // emits on closeSubject.
            setOnDismissListener {
                notifyClosed()
            }
            showAtLocation(parentGroup, Gravity.TOP or Gravity.END, 0, 0)
        }
    }

    override fun dismiss() {
        with(popupWindow) {
            // Cleared before closing so a programmatic dismiss does not report a cancel; show
            // installs it again.
            setOnDismissListener(null)
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onCancelClicks(): Observable<Unit> = closeSubject

    /**
     * Every scroll state from either list becomes one Unit event.
     */
    override fun onApplyClicks(): Observable<Unit> = scrollListener.scrollStates
        .map { Unit }

    // region Audio Track Handling

    override fun populateTracks(tracks: List<TrackViewModel>) {
        audioAdapter.setTracks(tracks)
    }

    override fun trackClicks(): Observable<TrackViewModel> = trackSelectedSubject

    override fun setTrackSelected(track: TrackViewModel, selected: Boolean) {
        // A selection is applied only when no audio track is selected yet or when selected is
        // false; e.g. with A checked, (B, true) is ignored while (B, false) moves the check to B.
        if (audioAdapter.selectedTrack == null || !selected) {
            audioAdapter.selectTrack(track)
        }
    }

    // endregion

    // region Caption Track Handling

    override fun updateTracks(tracks: List<TrackViewModel>) {
        captionAdapter.setTracks(tracks)
    }

    override fun setTrackEnabled(track: TrackViewModel, enabled: Boolean) {
        // Same rule as for audio: with a caption already checked, (B, true) is ignored and (B,
        // false) moves the check to B.
        if (captionAdapter.selectedTrack == null || !enabled) {
            captionAdapter.selectTrack(track)
        }
    }

    override fun trackSelectionChanges(): Observable<Pair<TrackViewModel, Boolean>> = trackPairSubject

    // endregion

    private inner class AudioTrackAdapter : RecyclerView.Adapter<TrackViewHolder>() {

        /**
         * Changed only through selectTrack; the bound row whose item equals it shows the check
         * mark.
         */
        var selectedTrack: TrackViewModel? = null
            private set

        private var tracks: List<TrackViewModel> = listOf()

        /**
         * Taps on the current selection are ignored; otherwise the row is checked locally before
         * the choice is published on trackClicks.
         */
        val onTrackClick: (TrackViewModel) -> Unit = {
            if (it != selectedTrack) {
                selectTrack(it)
                trackSelectedSubject.onNext(it)
            }
        }

        override fun getItemCount(): Int = tracks.size

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            holder.bind(tracks[position], selectedTrack, MediaTrack.TrackType.AUDIO, onTrackClick)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.trackItem, parent, false)
            return TrackViewHolder(view)
        }

        fun setTracks(value: List<TrackViewModel>) {
            // The list equality check skips a full rebind when the same tracks are pushed again.
            if (tracks != value) {
                tracks = value
                notifyDataSetChanged()
            }
        }

        fun selectTrack(track: TrackViewModel?) {
            // A repeated selection is a no-op, which avoids needless rebinds; passing null removes
            // the check from every row.
            if (selectedTrack != track) {
                selectedTrack = track
                notifyDataSetChanged()
            }
        }
    }

    private inner class CaptionTrackAdapter : RecyclerView.Adapter<TrackViewHolder>() {

        var selectedTrack: TrackViewModel? = null
            private set

        private var tracks: List<TrackViewModel> = listOf()

        private val onTrackClick: (TrackViewModel) -> Unit = {
            if (it != selectedTrack) {
                // When switching to 'none', the previously selected track is reported so the
                // receiver knows which caption to turn off. E.g. with English checked, tapping
                // none emits (English, false) and tapping French emits (French, true); tapping
                // none with nothing checked emits (none, false).
                val lastSelected = if (it.id == "none") selectedTrack else it
                selectTrack(it)
                trackPairSubject.onNext((lastSelected ?: it) to (it.id != "none"))
            }
        }

        override fun getItemCount(): Int = tracks.size

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            holder.bind(tracks[position], selectedTrack, MediaTrack.TrackType.CAPTION) {
                onTrackClick(it)
                selectTrack(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.trackItem, parent, false)
            return TrackViewHolder(view)
        }

        fun setTracks(value: List<TrackViewModel>) {
            // A fresh 'none' entry always leads the list, and incoming entries with id "none" are
            // dropped so only one appears.
            tracks = listOf(TrackViewModel.createNoneTrack(offTrackProvider)) + value.filterNot { it.id == "none" }
            // With no real caption tracks and nothing chosen, the 'none' entry becomes the
            // selection so one row shows a check.
            if (tracks.size == 1 && selectedTrack == null) {
                selectTrack(tracks.first())
            }
            // Unlike the audio adapter, this rebinds on every call, even for an unchanged list.
            notifyDataSetChanged()
        }

        fun selectTrack(track: TrackViewModel?) {
            if (selectedTrack != track) {
                selectedTrack = track
                notifyDataSetChanged()
            }
        }
    }

    private fun notifyClosed() {
        closeSubject.onNext(Unit)
    }

    private inner class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById<TextView>(PlayerViewIds.trackName)
        private val checkView: View = view.findViewById<ImageView>(PlayerViewIds.trackSelected)
        private val itemContainer: View = view.findViewById<ConstraintLayout>(PlayerViewIds.trackItemContainer)

        fun bind(item: TrackViewModel, selected: TrackViewModel?, trackType: MediaTrack.TrackType, onClick: (TrackViewModel) -> Unit) {
            titleView.text = item.label
            if (accessibilityEnabled) {
                when (trackType) {
                    MediaTrack.TrackType.AUDIO -> {
                        checkView.contentDescription = "Audio_CheckMark_${item.id}"
                        titleView.contentDescription = "Audio_lang"
                    }
                    MediaTrack.TrackType.CAPTION -> {
                        checkView.contentDescription = "Subtitle_CheckMark_${item.id}"
                        titleView.contentDescription = "Subtitles_lang"
                    }
                    else -> {}
                }
            }
            // INVISIBLE rather than GONE keeps row layout identical whether checked or not; the
            // match relies on TrackViewModel equality.
            checkView.visibility = if (item == selected) View.VISIBLE else View.INVISIBLE
            // The listener is replaced on each bind because holders are recycled across positions.
            itemContainer.setOnClickListener { onClick(item) }
        }
    }
}
