/*
 * Shows a drop-down popup under an anchor button, holding a switch that turns all tracks on or off
 * above a scrollable track list. Switch toggles go to enabledSubject, list scrolling goes to the
 * shared scroll listener and dismissal goes to clickSubject, all inherited from
 * TrackSelectionPopupBase and exposed through the Observable getters. show computes an offset from
 * the anchor and the popup, displays the window and then scrolls the selected track into view. The
 * anchor's visibility and checked state are set from outside through reset, clearSelection and
 * setAllTracksEnabled.
 */
package com.veltavo.playerview.tracks

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.playerview.utils.DimensionPopupFactory
import com.veltavo.playerview.utils.PopupPositioner
import com.veltavo.utils.SmoothScrollLayoutManager
import com.veltavo.videoplayer.LayoutIds
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.R
import io.reactivex.Observable

class TrackSwitchPopup(
    val title: String,
    parent: ViewGroup,
    button: View
) : TrackSelectionPopupBase<TrackSelectionPopupBase.TrackViewHolder>(parent, DimensionPopupFactory()), ToggleableTrackSelectionView {

    private val parentGroup: ViewGroup = parent
    private val anchorView: View = button

    /**
     * Lets a TrackSelectionViewFactory build this popup from a title, parent and anchor.
     */
    object TrackSwitchPopupFactory : TrackSelectionViewFactory.TrackViewFactory {
        override fun createTrackView(title: String, parent: ViewGroup, button: View): TrackSelectionScreen =
            TrackSwitchPopup(title, parent, button)
    }

    /**
     * Inflated with no parent; the popup window supplies the container.
     */
    private val popupView = LayoutInflater.from(parentGroup.context).inflate(LayoutIds.trackSwitchPopup, null).apply {
        findViewById<Switch>(PlayerViewIds.trackSwitch).text = title
        // This fires for user taps and also for setSwitchChecked when the value changes, so
        // programmatic changes reach enabledChanges too.
        findViewById<Switch>(PlayerViewIds.trackSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

    override val headerView: View
        get() = popupView

    private val adapter = TrackAdapter()

    private val recyclerView: RecyclerView = headerView.findViewById<RecyclerView>(PlayerViewIds.trackRecycler).apply {
        layoutManager = SmoothScrollLayoutManager(context)
        adapter = this@TrackSwitchPopup.adapter
        addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The divider drawable is applied only when the resource resolves; otherwise the
                // decoration keeps its default.
                ContextCompat.getDrawable(
                    context,
                    R.drawable.divider
                )?.let { setDrawable(it) }
            })
        addOnScrollListener(scrollListener)
    }

    /**
     * Lazy so the positioner is built on first show, from the anchor and the popup window.
     */
    private val offsetProvider by lazy { PopupPositioner(anchorView, popupWindow) }

    // Jumps to the last item first, then smoothly scrolls back to the selected track once laid out.
    private fun scrollToEnd() {
        recyclerView.scrollToPosition(adapter.itemCount - 1)
        // post waits until the jump has been laid out, so the smooth scroll starts from the end of
        // the list.
        recyclerView.post { scrollToSelected() }
    }

    private fun scrollToSelected() {
        // A negative index means no track is selected, and no scroll is done.
        adapter.findSelectedIndex().takeIf { it >= 0 }?.let {
            recyclerView.smoothScrollToPosition(it)
        }
    }

    fun setSwitchChecked(enabled: Boolean) {
        headerView.findViewById<Switch>(PlayerViewIds.trackSwitch).isChecked = enabled
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        enabledSubject.onNext(isChecked)
    }

    override fun show() {
        // The offset is computed before showing, and both of its components are negated when
        // passed to showAsDropDown.
        val offset = offsetProvider.calculatePosition()

        popupWindow.apply {
            // A dismissal from an outside touch emits on clickSubject, which onDismissClicks
            // exposes; dismiss() removes this listener first, so programmatic closing emits
            // nothing.
            setOnDismissListener {
                clickSubject.onNext(Unit)
            }
            showAsDropDown(anchorView, -offset.x, -offset.y, Gravity.BOTTOM)
        }
        scrollToEnd()
    }

    override fun dismiss() {
        with(popupWindow) {
            setOnDismissListener(null)
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun reset() {
        anchorView.visibility = View.VISIBLE
    }

    override fun clearSelection() {
        // GONE hides the anchor and frees its layout space; reset brings it back.
        anchorView.visibility = View.GONE
    }

    override fun setAllTracksEnabled(enabled: Boolean) {
        (anchorView as? ToggleButton)?.let {
            it.isChecked = enabled
        }
        setSwitchChecked(enabled)
    }

    override fun setTracks(tracks: List<TrackViewModel>) {
        adapter.setTracks(tracks)
    }

    override fun onDismissClicks(): Observable<Unit> = clickSubject

    override fun onApplyClicks(): Observable<Unit> = scrollListener.scrollStates
        .map { Unit }

    override fun enabledChanges(): Observable<Boolean> = enabledSubject

    override fun trackClicks(): Observable<TrackViewModel> = trackSelectedSubject

    override fun selectTrack(track: TrackViewModel) {
        adapter.setSelectedTrack(track)
    }
}
