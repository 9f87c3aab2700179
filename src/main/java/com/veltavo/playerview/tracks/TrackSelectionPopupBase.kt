/*
 * Supplies the shared parts of track picker popups: an adapter holding the track list and the
 * selected track, row holders that tick and bold the selected row, and a lazily built PopupWindow.
 * A row tap goes from the holder's click listener through onTrackClick, which publishes the track
 * and dismisses the popup. Only after that does the adapter mark the track as selected.
 */
package com.veltavo.playerview.tracks

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.playerview.utils.PopupWindowFactory
import com.veltavo.utils.ScrollObserver
import com.veltavo.videoplayer.LayoutIds
import com.veltavo.videoplayer.PlayerViewIds
import io.reactivex.subjects.PublishSubject

/**
 * Base class for presenting track selection options.
 */
abstract class TrackSelectionPopupBase<T : TrackSelectionPopupBase.TrackViewHolderBase> constructor(
    parent: ViewGroup,
    popupWindowFactory: PopupWindowFactory,
) {
    protected abstract val headerView: View
    protected val scrollListener: ScrollObserver = ScrollObserver()
    /**
     * These are PublishSubjects, so a subscriber receives only the events sent after it
     * subscribes.
     */
    protected val clickSubject: PublishSubject<Unit> = PublishSubject.create()
    protected val trackSelectedSubject: PublishSubject<TrackViewModel> = PublishSubject.create()
    protected val enabledSubject: PublishSubject<Boolean> = PublishSubject.create()

    protected abstract inner class TrackAdapterBase<T2 : TrackViewHolderBase> :
        RecyclerView.Adapter<T2>() {
        // The renamed JVM setters keep these property setters from clashing with the setTracks and
        // setSelectedTrack methods below.
        @set:JvmName("assignTracks")
        protected var tracks: List<TrackViewModel> = emptyList()
        @set:JvmName("assignSelectedTrack")
        protected var selectedTrack: TrackViewModel? = null
        // The track is published before the popup is dismissed, so subscribers hear of the tap
        // first. The adapter's own selection changes only after this returns.
        protected val onTrackClick: (TrackViewModel) -> Unit = {
            trackSelectedSubject.onNext(it)

            popupWindow.dismiss()
        }

        override fun getItemCount(): Int {
            return tracks.size
        }

        // Matches by id and returns -1 when nothing matches or no track is selected; for example,
        // tracks [en, fr] with fr selected give 1.
        fun findSelectedIndex() : Int = tracks.indexOfFirst { it.id == selectedTrack?.id }

        fun setTracks(value: List<TrackViewModel>) {
            tracks = value
            notifyDataSetChanged()
        }

        // Data class equality skips the refresh when the same track is set again, and null clears
        // the highlight.
        fun setSelectedTrack(track: TrackViewModel?) {
            if (selectedTrack != track) {
                selectedTrack = track
                notifyDataSetChanged()
            }
        }
    }

    abstract class TrackViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView)

    protected inner class TrackAdapter : TrackAdapterBase<TrackViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.track_item, parent, false)

            return TrackViewHolder(view)
        }

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            holder.bind(tracks[position], selectedTrack, {
                onTrackClick(it)

                setSelectedTrack(it)
            })
        }
    }

    class TrackViewHolder(itemView: View) : TrackViewHolderBase(itemView) {

        private val trackNameView: TextView = itemView.findViewById(PlayerViewIds.track_name)
        private val selectedIconView: View = itemView.findViewById<ImageView>(PlayerViewIds.track_selected)
        private val containerView: View = itemView.findViewById<ConstraintLayout>(PlayerViewIds.track_item_container)

        /**
         * The highlight uses whole-value equality rather than id. A selected track with the same
         * id but a different label is therefore found by findSelectedIndex but not bolded. Each
         * bind replaces the previous click listener.
         */
        fun bind(item: TrackViewModel, selected: TrackViewModel?, onClick: (TrackViewModel) -> Unit) {
            trackNameView.text = item.label

            selectedIconView.visibility = if (item == selected) View.VISIBLE else View.GONE
            trackNameView.setTypeface(null, if (item == selected) Typeface.BOLD else Typeface.NORMAL)

            containerView.setOnClickListener {
                onClick(item)
            }
        }
    }

    /**
     * The popup is built lazily, so the subclass's headerView, which is set only after this base
     * constructor runs, is read on first use and not during construction.
     */
    protected val popupWindow: PopupWindow by lazy {
        popupWindowFactory.createPopup(headerView, parent).apply {
            isOutsideTouchable = true
            isFocusable = true
        }
    }
}
