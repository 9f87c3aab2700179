/*
 * Hosts a tab strip linked to a view pager for television. A tab counts as chosen only after it
 * stays selected for half a second, and the selection indicator shows only while focus is in the
 * tab area. Each tab selection starts a delayed coroutine that fires onTabSelected and then
 * updates selectedIndex. Any newer selection, unselection, title change or detach cancels that
 * pending job. A global focus listener, added on attach and removed on detach, sizes the indicator
 * and moves focus from the pager back to the selected tab. The context must be an
 * AppCompatActivity, because the pager adapter takes its fragment manager.
 */
package com.veltavo.plus.common.ui.television

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.leanback.tab.LeanbackTabLayout
import com.veltavo.plus.common.ui.television.databinding.TelevisionBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DplusLeanbackTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttrs
) {
    /**
     * The cast throws a ClassCastException unless the context is an AppCompatActivity itself, not
     * a wrapper around one.
     */
    private val pagerAdapter: TabPagerAdapter =
        TabPagerAdapter((context as AppCompatActivity).supportFragmentManager)
    /**
     * This is inflated and attached at construction, so the tab layout, pager and root exist
     * before init wires them together.
     */
    private val binding: TelevisionBinding =
        TelevisionBinding.inflate(LayoutInflater.from(context), this, true)
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            selectionJob?.cancel()
            // Programmatic selections set selectedIndex first, so this check fails for them and no
            // callback fires.
            if (selectedIndex != tab.position) {
                // Moving across tabs 1, 2 and 3 within 500 ms cancels the first two jobs, so
                // onTabSelected fires once, with 3.
                selectionJob = CoroutineScope(Dispatchers.Default).launch {
                    delay(500)
                    // The coroutine runs on Dispatchers.Default, so the result is posted back to
                    // the tab layout's thread before the callback runs and the index changes.
                    binding.tabLayout.postOnAnimation {
                        tab.selectTabAndNotify()
                    }
                }
            }
        }

        // Losing the selection before the delay ends drops the pending notification for that tab.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            selectionJob?.cancel()
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        onGlobalFocusChanged(context, oldFocus, newFocus)
    }

    /**
     * Holds the single pending delayed selection; a new one always cancels the previous one first.
     */
    private var selectionJob: Job? = null
    /**
     * Updated only after the delay or by resetToFirstTab and setInitialPosition, not as soon as a
     * tab is highlighted.
     */
    var selectedIndex: Int = 0

    /**
     * Called before selectedIndex is updated, so the callback still sees the old index.
     */
    var onTabSelected: ((Int) -> Unit)? = null

    init {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.adapter = pagerAdapter
    }

    private fun onGlobalFocusChanged(context: Context, oldFocus: View?, newFocus: View?) {

        if (oldFocus == null || newFocus == null) {
            return
        }

        // Views are compared by their grandparents. Moving focus between views that share a
        // grandparent leaves the indicator as it is, unless the pager itself gains focus.
        val oldFocusParentForHashComparison = oldFocus.parent?.parent as? ViewGroup
        val newFocusParentForHashComparison = newFocus.parent?.parent as? ViewGroup

        val appScopeAreaExitFlag = oldFocusParentForHashComparison != newFocusParentForHashComparison
        // This is true when either end of the move is the root, the pager, the tab layout or one
        // of its tab views.
        val focusIsNotOutOfTabScope = newFocus.isWithinTabs() || oldFocus.isWithinTabs()

        val focusChangedToNewRelevantArea =
            appScopeAreaExitFlag && focusIsNotOutOfTabScope

        // The method ignores focus moves that stay wholly outside the tabs, and moves involving a
        // view with no grandparent.
        if (oldFocusParentForHashComparison == null ||
            newFocusParentForHashComparison == null ||
            !focusIsNotOutOfTabScope
        ) {
            return
        }

        // When focus lands on the pager, the indicator is shown and focus is passed on to the tab
        // at selectedIndex.
        if (newFocus.id == binding.viewPager.id) {
            binding.tabLayout.setSelectedTabIndicatorHeight(
                context.resolveDimenPixels(
                    TelevisionBackgroundResources.background
                )
            )
            val tabLayout = binding.tabLayout.getTabAt(
                selectedIndex
            )?.view
            tabLayout?.requestFocus()
        } else if (newFocus is TabLayout.TabView && newFocus.isWithinTabs() && focusChangedToNewRelevantArea) {
            binding.tabLayout.setSelectedTabIndicatorHeight(
                context.resolveDimenPixels(
                    TelevisionBackgroundResources.background
                )
            )
        } else if (oldFocus.isWithinTabs() && focusChangedToNewRelevantArea) {
            // Leaving the tab area for a different grandparent hides the indicator by setting its
            // height to zero.
            binding.tabLayout.setSelectedTabIndicatorHeight(0)
        }
    }

    private fun selectTab(tabLayout: LeanbackTabLayout, newTabPosition: Int) {
        tabLayout.getTabAt(newTabPosition)?.select()
    }

    private fun setSelectedTabPosition(newTabPosition: Int) {
        // The selection is deferred to the next animation frame on the tab layout.
        binding.tabLayout.postOnAnimation {
            binding.tabLayout.apply {
                selectTab(
                    this,
                    newTabPosition
                )
            }
        }
    }

    private fun TabLayout.Tab.selectTabAndNotify() {
        onTabSelected?.invoke(position)
        selectedIndex = position
    }

    /**
     * Cancelling first stops a pending selection from reporting a position from the old titles.
     */
    fun setTabTitles(model: List<String>) {
        selectionJob?.cancel()
        pagerAdapter.tabTitles = model
    }

    /**
     * Matching is done by comparing hash codes with the root, the pager, the tab layout and the
     * tab views.
     */
    private fun View.isWithinTabs(): Boolean {
        return hashCode() == binding.root.hashCode() ||
            hashCode() == binding.viewPager.hashCode() ||
            hashCode() == binding.tabLayout.hashCode() ||
            this.isTabView()
    }

    private fun View.isTabView(): Boolean {
        val tabLayoutSize = binding.tabLayout.tabCount
        for (i in 0..tabLayoutSize) {
            val id = (binding.tabLayout.getTabAt(i)?.view).hashCode()
            if (id == this.hashCode()) {
                return true
            }
        }
        return false
    }

    fun resetToFirstTab() {
        selectedIndex = 0
        setSelectedTabPosition(0)
    }

    private fun Context.resolveDimenPixels(dimenRes: Int): Int = getPixelSize(resources, dimenRes)

    private fun getPixelSize(context: Resources, dimenRes: Int): Int = context.getDimensionPixelSize(
        dimenRes
    )

    /**
     * Focus is tracked only between attach and detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onDetachedFromWindow() {
        // Cancelling here keeps a delayed selection from reaching the callback after the layout
        // leaves the window.
        selectionJob?.cancel()
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        super.onDetachedFromWindow()
    }

    /**
     * Every focus request on the layout shows the indicator before the request is passed on.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        binding.tabLayout.setSelectedTabIndicatorHeight(
            binding.root.context.resolveDimenPixels(
                TelevisionBackgroundResources.background
            )
        )
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * When tabIndex already equals selectedIndex, nothing happens. Otherwise the tab is selected
     * on the next frame without calling onTabSelected.
     */
    fun setInitialPosition(tabIndex: Int) {
        if (selectedIndex != tabIndex) {
            selectedIndex = tabIndex
            setSelectedTabPosition(selectedIndex)
        }
    }

    /**
     * Only tab views present at call time are updated; tabs created later keep their own settings.
     */
    fun setNextFocusDown(viewId: Int) {
        binding.root.nextFocusDownId = viewId
        binding.viewPager.nextFocusDownId = viewId
        binding.tabLayout.nextFocusDownId = viewId
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.nextFocusDownId = viewId
        }
    }

    fun setNextFocusLeft(viewId: Int) {
        binding.root.nextFocusLeftId = viewId
        binding.viewPager.nextFocusLeftId = viewId
        binding.tabLayout.nextFocusLeftId = viewId
        // Only the first tab's view gets the left target.
        binding.tabLayout.getTabAt(0)?.view?.nextFocusLeftId = viewId
    }

    fun setNextFocusUp(viewId: Int) {
        binding.root.nextFocusUpId = viewId
        binding.viewPager.nextFocusUpId = viewId
        binding.tabLayout.nextFocusUpId = viewId
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.nextFocusUpId = viewId
        }
    }

    /**
     * Every page is a new empty Fragment; the adapter supplies only the tab count and the titles.
     */
    class TabPagerAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(
        supportFragmentManager
    ) {
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getItem(position: Int): Fragment {
            return Fragment()
        }

        override fun getPageTitle(position: Int): String {
            return tabTitles[position]
        }

        var tabTitles: List<String> = listOf()
            set(value) {
                // Lists are compared by content, so assigning an equal list skips
                // notifyDataSetChanged and leaves the tabs untouched.
                if (tabTitles != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }
    }

    private companion object
}
