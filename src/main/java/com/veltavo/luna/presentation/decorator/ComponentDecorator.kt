/*
 * Delegates item offsets and background drawing to per-component renderers, but only when the list
 * uses a StaggeredGridLayoutManager. Both RecyclerView callbacks go through
 * applyToStaggeredChildren, which walks every attached child by its index and maps it to the
 * renderer at the first visible position plus that index. A null rect marks the draw pass and a
 * null canvas marks the offset pass. Each renderer is told the child index through
 * onPositionChanged before its dividerDecoration is called.
 */
package com.veltavo.luna.presentation.decorator

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.veltavo.luna.templateengine.ComponentRenderer

class ComponentDecorator(private val componentRenderersList: List<ComponentRenderer>) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        applyToStaggeredChildren(outRect, view, parent, state, canvas = null)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        applyToStaggeredChildren(rect = null, view = null, parent, state, canvas)
    }

    private fun applyToChild(
        renderer: ComponentRenderer,
        position: Int,
        rect: Rect?,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        canvas: Canvas?,
    ) {
         // Renderers without an item decorator are skipped before onPositionChanged, so their
         // stored position is left unchanged.
         if (!renderer.hasItemDecorator) return

        // Tell the renderer which position is being decorated
        renderer.onPositionChanged(position)

        when {
            // A null rect can only come from onDraw, so this branch is the draw pass.
            rect == null -> if (canvas != null) {
                renderer.dividerDecoration?.onDraw(canvas, parent, state)
            }
            view != null -> {
                // Forward the offset call to the renderer's decoration
                renderer.dividerDecoration?.getItemOffsets(rect, view, parent, state)
            }
        }
    }

    private fun applyIfPresent(
        renderer: ComponentRenderer?,
        position: Int,
        rect: Rect?,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        canvas: Canvas?
    ) {
        renderer?.let { applyToChild(it, position, rect, view, parent, state, canvas) }
    }

    private fun findRendererAt(
        positions: IntArray,
        offset: Int
    ): ComponentRenderer? =
        if (positions.first() >= 0 && positions.first() + offset < componentRenderersList.size) {
            componentRenderersList[positions.first() + offset]
        } else {
            null
        }

    private fun applyToStaggeredChildren(
        rect: Rect?,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        canvas: Canvas?
    ) {
        // Any other layout manager gets no offsets and no drawing from this decoration.
        if (parent.layoutManager is StaggeredGridLayoutManager) {
            val layoutManager = parent.layoutManager as StaggeredGridLayoutManager
            val positions = layoutManager.findFirstVisibleItemPositions(null)
            for (offset in 0 until parent.childCount) {
                findRendererAt(positions, offset).let {
                    applyIfPresent(it, offset, rect, view, parent, state, canvas)
                }
            }
        }
    }
}
