package com.veltavo.luna.templateengine.adapter

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer

class ComponentChangeNotifier {

    fun notifyComponentUpdated(
        adapter: RecyclerView.Adapter<*>,
        allComponentRenderers: List<ComponentRenderer>,
        updatedComponentRenderer: ComponentRenderer
    ) {
        // For a flattened nested recycler view, notify the range of renderers that share
        // the parent collection of the updated renderer's first item
        if (updatedComponentRenderer.isFlattenNestedRecyclerView) {
            val componentItemsTargetUrl =
                updatedComponentRenderer.parentComponent.componentItems.firstOrNull()?.parentCollectionId
            if (componentItemsTargetUrl != null) {
                val startingPosition =
                    allComponentRenderers.indexOfFirst { it.parentComponent.targetUrl == componentItemsTargetUrl }
                val endingPosition =
                    allComponentRenderers.indexOfLast { it.parentComponent.targetUrl == componentItemsTargetUrl }
                // This is the number of positions from first to last match inclusive: one matching
                // renderer gives 1, matches at 2 and 5 give 4 starting at 2.
                val itemCount = endingPosition - startingPosition + 1
                // If no renderer matches, both indices are -1 and nothing is notified.
                if (itemCount == 1 && startingPosition >= 0) {
                    adapter.notifyItemRangeChanged(startingPosition, 1)
                } else if (startingPosition >= 0 && startingPosition <= endingPosition) {
                    adapter.notifyItemRangeChanged(
                        startingPosition,
                        itemCount
                    )
                }
            } else {
                // Without a parent collection id on the first item there is no range to target, so
                // everything is rebound.
                adapter.notifyDataSetChanged()
            }
        } else {
            // Only sibling renderers present in the adapter list are notified, at their current
            // index.
            updatedComponentRenderer.parentComponent.components
                .filter { allComponentRenderers.contains(it) }
                .map { allComponentRenderers.indexOf(it) }
                .forEach {
                    adapter.notifyItemChanged(it)
                }
        }
    }
}
