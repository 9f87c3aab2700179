/*
 * Tells the sticky-header controller what to show whenever the page's component list changes.
 * onComponentsChanged either clears the header or passes updateStickyComponent to
 * ViewLifecycleRunner. That method picks the component, computes the padding offset and looks for
 * a secondary sticky component to pair with it. A list that opens with a sticky header of a
 * recognized id switches the controller to stickyTopLayout and turns hiding off.
 */
package com.veltavo.luna.presentation.stickyheader

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate.ViewArguments
import com.veltavo.luna.utils.getActionBarHeight
import com.veltavo.luna.utils.getDisplayCutoutTop as getHeaderOffset
import com.veltavo.luna.utils.getStatusBarHeight
import com.veltavo.luna.utils.ViewLifecycleRunner
import com.veltavo.newCommons.isTelevision
import kotlin.math.max

class StickyHeaderUpdater(
    private val pageRecycler: RecyclerView,
    private val arguments: ViewArguments,
    private val stickyHeader: StickyHeaderController = StickyHeaderController(pageRecycler, arguments)
) {
    fun onComponentsChanged(
        allComponents: List<ComponentRenderer>,
        filteredComponents: List<ComponentRenderer>
    ) {
        // Index in the filtered list, -1 when no component there is sticky.
        val currentPosition = filteredComponents.indexOfFirst { it.isSticky }
        if (currentPosition == -1 && !allComponents.hasStickyHeader()) {
            stickyHeader.clearStickyHeader()
        } else {
            ViewLifecycleRunner(pageRecycler).doSafeOnLifecycleResume {
                updateStickyComponent(allComponents, filteredComponents, currentPosition)
            }
        }
    }

    private fun updateStickyComponent(
        rawComponents: List<ComponentRenderer>,
        filteredComponents: List<ComponentRenderer>,
        currentPosition: Int
    ) {
        // A leading sticky header in the raw list wins over any sticky component in the filtered
        // list.
        val component =
            if (!rawComponents.hasStickyHeader()) filteredComponents.firstOrNull { it.isSticky }
            else rawComponents.first()

        if (component == null) return

        var stickyPosition = currentPosition
        if (rawComponents.hasStickyHeader()) {
            stickyHeader.stickyEnabled = false
            stickyHeader.stickyLayout = stickyHeader.stickyTopLayout
        }
        if (rawComponents.hasStickyHeader()) {
            stickyPosition = 0
        }
        stickyHeader.updateStickyHeader(
            currentPosition,
            component,
            if (component.isComponentStickyToToolbar) computeStickyOffset(pageRecycler) else 0,
            rawComponents.hasStickyHeader(),
            findNextStickyComponent(filteredComponents, stickyPosition)
        )
    }

    /**
     * Returns 0 on television, or when the list does not reach the top of the screen. Otherwise it
     * returns the larger of getHeaderOffset and the action bar height, using the status bar height
     * when the action bar reports 0. Example: action bar 0, status bar 24, header offset 30 gives
     * 30.
     */
    private fun computeStickyOffset(view: View): Int {
        if (view.context.isTelevision()) return 0

        val globalVisibleRect = Rect()
        view.getGlobalVisibleRect(globalVisibleRect)

        return if (globalVisibleRect.top <= 0) {
            val actionBarOrStatusBarHeight =
                if (view.getActionBarHeight() > 0) view.getActionBarHeight()
                else view.getStatusBarHeight()

            max(view.getHeaderOffset(), actionBarOrStatusBarHeight)
        } else {
            0
        }
    }

    fun hideStickyHeader() {
        stickyHeader.hideStickyLayout()
    }

    /**
     * A null offset changes nothing. Otherwise the offset is stored for later rebinds and the
     * component is bound against the whole sticky layout.
     */
    fun applyScrollOffset(
        component: ComponentRenderer,
        scrollOffset: Int?
    ) {
        scrollOffset?.let {
            stickyHeader.stickyPaddingTop = it
            component.onViewBound(stickyHeader.stickyLayout, it)
        }
    }

    /**
     * Example: for [A sticky, B secondary sticky, C] at index 0 the result is B. If A is not
     * sticky, B is not secondary, or an index is out of range (including -1), the result is null.
     */
    private fun findNextStickyComponent(
        components: List<ComponentRenderer>,
        currentStickyHeaderPosition: Int
    ): ComponentRenderer? {
        val lastStickyComponent = components.getOrNull(currentStickyHeaderPosition)
        val secondToLastStickyComponent = components.getOrNull(currentStickyHeaderPosition + 1)
        return secondToLastStickyComponent.takeIf {
            lastStickyComponent?.isSticky == true &&
                secondToLastStickyComponent?.isSecondarySticky == true
        }
    }
}
