/*
 * Turns EPG day tab taps into a day selection on the parent view model, passing three callbacks
 * for it to run. For the current day the time needle shows; for past days the separator shows; for
 * future days both are hidden. Each tap also emits false on the flag view model.
 */
package com.veltavo.plus.epg.ui.pageviewholders

import android.view.View
import com.veltavo.plus.epg.databinding.EpgFragmentBinding
import com.veltavo.plus.epg.presentation.viewmodels.EpgFlagViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgParentPageViewModel
import com.google.android.material.tabs.TabLayout

class EpgTabSelectionListener(
    private val viewModel: EpgParentPageViewModel,
    private val channelVisibleViewModel: EpgFlagViewModel,
    private val binding: EpgFragmentBinding
) : TabLayout.OnTabSelectedListener {

    /**
     * Callback order must match DaySelection's parameters: future, past, then current.
     */
    private val selectionCallbacks =
        EpgParentPageViewModel.DaySelection(
            ::futureSelected, ::pastSelected,
            ::currentSelected
        )

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            viewModel.selectDay(tab.position, selectionCallbacks)
        }
        // Emitted even when the tab is null.
        channelVisibleViewModel.emitFlag(false)
    }

    /**
     * Unselect and reselect do nothing, so tapping the active tab neither reselects the day nor
     * emits the flag.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    private fun currentSelected() {
        binding.timeNeedle.visibility = View.VISIBLE
        binding.separator.visibility = View.GONE
    }

    private fun futureSelected() {
        binding.timeNeedle.visibility = View.GONE
        binding.separator.visibility = View.GONE
    }

    private fun pastSelected() {
        binding.timeNeedle.visibility = View.GONE
        binding.separator.visibility = View.VISIBLE
    }
}
