/*
 * Pins one component of a page RecyclerView above the list. updateStickyHeader builds its view
 * holder in stickyLayout, and off television, page scroll events toggle that layout's visibility.
 * An optional top component sits at child index 1 of the same layout, after the main sticky view
 * at index 0. Components are compared by stableHash, so an unchanged component is only rebound,
 * while a different one clears the layout and rebuilds it.
 */
package com.veltavo.luna.presentation.stickyheader

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.R
import com.veltavo.luna.core.models.presentation.ScrolledData
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate.ViewArguments
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.utils.moveViewTo as addChildView
import com.veltavo.newCommons.isTelevision

class StickyHeaderController(
    private val pageRecycler: RecyclerView,
    private val arguments: ViewArguments,
) {
    /**
     * Window Y of the sticky item from getLocationInWindow. It is -1 when the item has no attached
     * view holder.
     */
    private val stickyItemY: Int get() {
        val view = pageRecycler.findViewHolderForAdapterPosition(stickyPosition)?.itemView ?: return -1
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location.last()
    }

    /**
     * Adapter index of the sticky item, -1 until the first update.
     */
    private var stickyPosition = -1
    private var stickyComponent: ComponentRenderer? = null
    private var stickyHeaderOffset = 0
    private var stickyViewHolder: ComponentViewHolder? = null
    private var stickyTopComponent: ComponentRenderer? = null
    private var stickyTopViewHolder: ComponentViewHolder? = null
    private val scrollObserver = Observer<ScrolledData> { onScrolled(it) }
    /**
     * Set by StickyHeaderUpdater.applyScrollOffset. It is the offset for every onViewBound call
     * here, separate from the padding applied at render time.
     */
    internal var stickyPaddingTop: Int = 0
    internal var stickyLayout: ViewGroup = arguments.parent.findViewById(R.id.stickyLayout)
    internal val stickyTopLayout: ViewGroup = arguments.parent.findViewById(R.id.stickyTopLayout)
    /**
     * When false, hideStickyLayout does nothing.
     */
    internal var stickyEnabled: Boolean = true

    fun updateStickyHeader(
        currentPosition: Int,
        component: ComponentRenderer,
        stickyPaddingTop: Int,
        hasSticky: Boolean,
        stickyTopComponent: ComponentRenderer?
    ) {
        // A null current component never matches, so the first call always renders.
        if (component.stableHash() != stickyComponent?.stableHash()) {
            clearStickyHeader()
            stickyPosition = currentPosition
            stickyComponent = component
            stickyHeaderOffset = stickyPaddingTop

            renderComponent(component, stickyPaddingTop)

            // A list that opens with its own sticky header gets no scroll listener, so scrolling
            // never hides it.
            if (!hasSticky) addScrollListener()
        } else {
            stickyViewHolder?.let { component.onViewBound(it.itemView, this.stickyPaddingTop) }
        }
        // Runs after renderComponent, so the main view takes index 0 and the top view lands at
        // index 1.
        setTopComponent(stickyTopComponent)
    }

    private fun setTopComponent(topComponent: ComponentRenderer?) {
        if (topComponent?.stableHash() != stickyTopComponent?.stableHash()) {
            removeTopComponent(topComponent)
            stickyTopComponent = topComponent
            val isLayoutEmpty = stickyLayout.getChildAt(1) == null
            val isComponentEmpty = topComponent != null
            if (isLayoutEmpty && isComponentEmpty) {
                stickyTopViewHolder = topComponent!!.createViewHolderInternal(arguments).also {
                    it.bind(topComponent)
                    stickyLayout.addView(it.itemView, layoutParams)
                }
            }
        }
    }

    private fun removeTopComponent(component: ComponentRenderer?) {
        val isComponentEmpty = component == null
        val isLayoutNotEmpty = stickyLayout.getChildAt(1) != null
        // The existing top view is removed whenever the top component changes; a replacement is added
        // only when slot 1 is empty.
        if (isLayoutNotEmpty || (isLayoutNotEmpty && isComponentEmpty)) {
            stickyLayout.removeViewAt(1)
        }
    }

    private fun renderComponent(component: ComponentRenderer, paddingTop: Int) {
        // Replaces only the top padding, then attaches the view to stickyLayout.
        stickyViewHolder = component.createViewHolderInternal(arguments).also {
            it.bind(component)
            it.itemView.layoutParams = layoutParams
            with(it.itemView) {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
            stickyLayout.addChildView(it.itemView, layoutParams)
            component.onViewBound(it.itemView, stickyPaddingTop)
        }
    }

    /**
     * Leaves stickyPosition and stickyViewHolder as they are; the next render overwrites them.
     */
    fun clearStickyHeader() {
        removeScrollListener()
        stickyLayout.removeAllViews()
        stickyComponent = null
        stickyTopComponent = null
        stickyTopViewHolder = null
    }

    private fun addScrollListener() {
        if (!arguments.context.isTelevision()) {
            arguments.pageScrollObservable.observe(arguments.lifecycleOwner, scrollObserver)
        }
    }

    private fun removeScrollListener() {
        if (!arguments.context.isTelevision()) {
            // The same observer registered in addScrollListener is removed here.
            arguments.pageScrollObservable.removeObserver(scrollObserver)
        }
    }

    private fun onScrolled(scrolledData: ScrolledData) {
        stickyViewHolder?.let { stickyComponent?.onViewBound(it.itemView, stickyPaddingTop) }
        onScrollChanged(scrolledData)
    }

    /**
     * Example with stickyPosition 3: if the first partially visible item is 2, the header hides
     * because the list is above the sticky item; if it is 4, the header shows. When item 3 is
     * itself first fully visible, with an offset of 80 and the list at y 0, the header hides while
     * the item is at window y 120 and shows once it reaches y 50.
     */
    private fun onScrollChanged(scrollData: ScrolledData) {
        if (scrollData.firstFullyVisible == RecyclerView.NO_POSITION &&
            scrollData.firstPartiallyVisible == RecyclerView.NO_POSITION
        ) {
            return
        }

        val isHideStickyHeader =
            if (scrollData.firstFullyVisible == stickyPosition) {
                stickyItemY > stickyHeaderOffset + pageRecycler.y
            } else {
                scrollData.firstPartiallyVisible < stickyPosition
            }

        if (isHideStickyHeader) {
            hideStickyLayout()
        } else {
            showStickyLayout()
        }
    }

    internal fun hideStickyLayout() {
        if (stickyEnabled) {
            stickyLayout.visibility = View.INVISIBLE
        }
    }

    private fun showStickyLayout() {
        stickyLayout.visibility = View.VISIBLE
    }

    /**
     * A single instance, full width and wrap-content height, shared by every view this controller
     * adds.
     */
    private val layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
