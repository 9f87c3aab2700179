/*
 * Shows a row of day tabs on a TV schedule page. Once a renderer is bound, the first filter's
 * options become the tab items, and ScheduleDayProvider supplies their labels. A saved tab may be
 * preselected, and up-focus is aimed at a tab layout already in the activity. Selecting a tab
 * sends the renderer and the matching option to the listener.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.utils.findViewOfType
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.common.ui.television.DplusLeanbackTabLayout
import com.veltavo.plus.sportsschedule.main.presentation.providers.ScheduleDayProvider
import com.veltavo.plus.sportsschedule.television.R
import com.veltavo.plus.sportsschedule.television.databinding.TelevisionTabBinding

/**
 * The constructor needs a listener and a page view, so this view cannot be inflated from XML, and
 * lint's check for that is turned off.
 */
@SuppressLint("ViewConstructor")
class DayTabsView(
    context: Context,
    clickListener: ComponentRenderer.ItemSelectedListener,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    parentPageView: View,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var componentRenderer: ComponentRenderer

    private val binding: TelevisionTabBinding = TelevisionTabBinding.inflate(
        LayoutInflater.from(getContext()),
        this,
        true,
    )
    private var items: List<FilterOption> = emptyList()

    init {
        // Initializers run in order, so binding and items already exist here. The lambda reads
        // componentRenderer only when a tab is selected, so bindComponentRenderer must run first
        // or the lateinit access throws.
        binding.tabLayout.onTabSelected = { i -> clickListener.onItemSelected(componentRenderer, items[i]) }
    }

    fun bindComponentRenderer(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer

        populateTabs()

        restoreInitialPosition()

        updateFocusUp()
    }

    fun populateTabs() {
        // If there is no filter, or the first filter has no options, items stays empty.
        componentRenderer.filters
            .firstOrNull()
            ?.let { it.options }
            .orEmpty()
            .let { items = it }

        val tabTitles = ScheduleDayProvider(context.getString(R.string.today), items)
            .createDayBarTabs()
            .map { it.tabLabel }
        binding.tabLayout.setTabTitles(tabTitles)
    }

    fun restoreInitialPosition() {
        // toBoolean accepts only "true", in any case, so a missing key becomes "" and skips the
        // restore. With initialSelectedId ["2"], tab 2 is set; a non-numeric id changes nothing.
        if (componentRenderer.options["resetTabs"].orEmpty().toBoolean()) {
            componentRenderer.filters
                .firstOrNull()
                ?.initialSelectedId
                ?.firstOrNull()
                ?.toIntOrNull()
                ?.let { binding.tabLayout.setInitialPosition(it) }
        }
    }

    /**
     * If there's already a tab row/tab layout in this page, ensure that we can force the focus upwards into it.
     */
    fun updateFocusUp() {
        val tabId = getActivity()?.findRootView()?.findViewOfType(DplusLeanbackTabLayout::class.java)?.id ?: View.NO_ID
        // If no tab layout is found, or it has no id, the focus targets stay as they were.
        if (tabId != View.NO_ID) {
            binding.root.nextFocusUpId = tabId
            binding.tabLayout.setNextFocusUp(binding.root.nextFocusUpId)
        }
    }
}
