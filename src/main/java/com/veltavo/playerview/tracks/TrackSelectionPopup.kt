package com.veltavo.playerview.tracks

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.playerview.utils.DimensionPopupFactory
import com.veltavo.playerview.utils.PopupPositioner
import com.veltavo.playerview.utils.PopupWindowFactory
import com.veltavo.utils.SmoothScrollLayoutManager
import com.veltavo.videoplayer.LayoutIds
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.R
import io.reactivex.Observable

/**
 * Popup view for selecting a track; this will be anchored next to a corresponding
 * track selection button. This view will display the current list of available tracks and
 * which track is currently selected.
 *
 * To set up view:
 * - call [setTracks] with the current tracks
 * - call [selectTrack] with the currently selected track
 * - call [show] to display the view
 *
 * To subscribe to clicks:
 * - call [trackClicks] to subscribe to changes in the track selection
 * - call [onDismissClicks] to subscribe to the view being dismissed
 *
 * To update the model:
 * - call [setTracks] to set a new list of tracks
 * - call [selectTrack] to set the currently selected track
 *
 * @param title The text to use as the view's title.
 * @param parent The parent ViewGroup for forming correct View LayoutParams.
 * @param button The anchor view for calculating the popup position.
 * @param popupWindowFactory An optional popup window factory for creating the popup window.
 */
class TrackSelectionPopup(
        private val title: String,
        parent: ViewGroup,
        private val button: View,
        popupWindowFactory: PopupWindowFactory? = null
) : TrackSelectionPopupBase<TrackSelectionPopupBase.TrackViewHolder>(parent,
        popupWindowFactory ?: DimensionPopupFactory()), TrackSelectionScreen {

    /**
     * Inflated with a null root, so the layout's root LayoutParams are not applied here; the popup
     * window created from this view supplies its own size.
     */
    override val headerView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.track_selection_popup, null)
            .apply {
                findViewById<TextView>(PlayerViewIds.track_selection_title).text = title
            }

    private val adapter = TrackAdapter()
    /**
     * Built during construction, so the list is already wired to the adapter and the shared scroll
     * listener before any tracks are set.
     */
    private val recyclerView = headerView.findViewById<RecyclerView>(PlayerViewIds.track_selection_list).apply {
        layoutManager = SmoothScrollLayoutManager(context)
        adapter = this@TrackSelectionPopup.adapter
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // When the drawable cannot be resolved, the decoration keeps the theme's default list
            // divider.
            val drawable = ContextCompat.getDrawable(context, R.drawable.divider)

            if (drawable != null) {
                this.setDrawable(drawable)
            }
        })

        addOnScrollListener(scrollListener)
    }

    /**
     * Lazy so that the popup window, itself lazy in the base class, is only created the first time
     * the popup is shown.
     */
    private val helper: PopupPositioner by lazy {
        PopupPositioner(button, popupWindow)
    }

    override fun onDismissClicks(): Observable<Unit> = clickSubject

    override fun onApplyClicks(): Observable<Unit> {
        // Each scroll-state emission from the list counts as an apply event; the state value
        // itself is discarded.
        return scrollListener.getScrollStateChanges().map { Unit }
    }

    override fun trackClicks(): Observable<TrackViewModel> = trackSelectedSubject

    override fun setTracks(tracks: List<TrackViewModel>) {
        adapter.setTracks(tracks)
    }

    /**
     * The dismiss listener is removed first so that closing the popup from code does not emit on
     * the dismiss stream; only user dismissal reaches subscribers.
     */
    override fun dismiss() {
        popupWindow.apply {
            setOnDismissListener(null)
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun reset() {
        // Set the anchor view back to visible in case it was hidden
        button.visibility = View.VISIBLE
    }

    override fun clearSelection() {
        // Hides the anchor view
        button.visibility = View.GONE
    }

    override fun selectTrack(track: TrackViewModel) {
        adapter.setSelectedTrack(track)
    }

    override fun setAllTracksEnabled(isChecked: Boolean) {
        val toggle: ToggleButton? = button as? ToggleButton
        toggle?.isChecked = isChecked
    }

    /**
     * The dismiss listener is installed on every show because dismiss() clears it.
     */
    override fun show() {
        val pos = helper.calculatePosition()

        popupWindow.apply {
            setOnDismissListener {
                clickSubject.onNext(Unit)
            }

            // The calculated offsets are negated, so the popup is shifted left and up from the
            // anchor's bottom edge by pos.x and pos.y.
            showAsDropDown(button, -pos.x, -pos.y, Gravity.BOTTOM)
        }

        scrollToCurrentTrack()
    }

    private fun scrollToCurrentTrack() {
        // Jumps to the last item, then smoothly scrolls to the selected track once posted
        recyclerView.apply {
            // With no tracks this scrolls to position -1, and with no matching selection
            // findSelectedIndex also yields -1.
            scrollToPosition(this@TrackSelectionPopup.adapter.itemCount - 1)

            // Posted so that the smooth scroll runs after the jump above has been laid out, which
            // makes the list scroll back up to the selected row.
            post {
                val positionToScroll = this@TrackSelectionPopup.adapter.findSelectedIndex()
                smoothScrollToPosition(positionToScroll)
            }
        }
    }

    /**
     * Default factory; it always uses the standard popup window factory, because no custom one is
     * passed.
     */
    object TrackSelectionPopupFactory: TrackSelectionViewFactory.TrackViewFactory {

        override fun createTrackView(
            title: String,
            parent: ViewGroup,
            button: View
        ): TrackSelectionScreen {
            return TrackSelectionPopup(
                title = title,
                parent = parent,
                button = button
            )
        }
    }
}
