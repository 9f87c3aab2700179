package com.veltavo.luna.presentation.viewmodel.helpers

import android.content.Context
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate

/**
 * Split components that contain nested recycler views into multiple copies of the same component
 * [numberOfViews] at a time.
 */
class ComponentSplitter(
    private val context: Context
) {
    /**
     * Decorators get the position in the final flattened list, so this must run after every
     * component has been split.
     */
    private fun applyToComponents(items: List<ComponentRenderer>): List<ComponentRenderer> {
        items.onEachIndexed { index, cmp ->
            //Decorator logic
            if (cmp.hasItemDecorator) cmp.onAttach(context, index)
        }
        return items
    }

    private fun splitByStep(
        cmp: ComponentRenderer,
        result: MutableList<ComponentRenderer>
    ) {
        // Each copy covers numberOfViews items; with 7 items and numberOfViews 3 the ranges are
        // 0..2, 3..5 and 6..8, so the last range may run past the item count.
        for (index in cmp.items.indices step cmp.numberOfViews) {
            val split = cmp.copyWithParent().apply { range = index until cmp.numberOfViews + index }
            result.add(split)
        }
    }

    private fun splitByGroupKey(
        cmp: ComponentRenderer,
        result: MutableList<ComponentRenderer>
    ) {
        // Groups keep first-seen order because mutableMapOf keeps insertion order.
        val groups = cmp.flatteningGroupTitleProvider?.let { titleProvider ->
            val groupedItems = mutableMapOf<String, MutableList<CollectionItem>>()

            cmp.items.forEach { item ->
                val groupKey = titleProvider(item)
                groupedItems.getOrPut(groupKey) { mutableListOf() }.add(item)
            }

            groupedItems
        }

        if (groups.isNullOrEmpty()) {
            // If no group title provider is available or there are no groups,
            // use the fallback method of splitting by step.
            splitByStep(cmp, result)
        } else {
            groups.forEach { (key, groupItems) ->
                // Split each group into chunks based on numberOfViews
                for (chunkStart in groupItems.indices step cmp.numberOfViews) {
                    // indexOf finds the first equal item, so duplicate items across groups map to
                    // the earlier position. The range assumes each group's items sit next to each
                    // other in cmp.items.
                    val startIndex = cmp.items.indexOf(groupItems[chunkStart])
                    // Capped at the group's end: a group of 5 starting at index 10 with
                    // numberOfViews 3 gives ranges 10..12 and 13..14.
                    val endIndex = (cmp.numberOfViews + startIndex)
                        .coerceAtMost(groupItems.size + startIndex - chunkStart)

                    val range = startIndex until endIndex

                    val splitComponent = cmp.copyWithParent().apply {
                        this.range = range
                        // Only the first chunk of a group carries the group title; later chunks
                        // show none.
                        setTitleOverride(if (chunkStart > 0) null else key)
                    }

                    result.add(splitComponent)
                }
            }
        }
    }

    fun splitComponent(component: ComponentRenderer): List<ComponentRenderer> {
        val result = mutableListOf<ComponentRenderer>()

        // Resets the component before its items and ranges are read for splitting.
        component.onReset()

        // A component with no more items than numberOfViews fits in one nested row and is kept
        // whole.
        val shouldSplitComponent = component.isFlattenNestedRecyclerView
                && component.items.size > component.numberOfViews

        when {
            // Flatten to group components by their corresponding group identifier
            component.isFlattenGroupingEnabled && shouldSplitComponent -> {
                splitByGroupKey(component, result)
            }

            //Perform the split only if flattenNestedRecyclerView is true and the component
            //has more items than the maximum of items that can be shown at once by the nested recycler
            shouldSplitComponent -> {
                splitByStep(component, result)
            }

            //Otherwise return the unmodified component
            else -> {
                result.add(component)
            }
        }

        return result
    }

    fun buildComponents(lunaComponents: List<ComponentTemplate>): List<ComponentRenderer> {
        return lunaComponents
            .flatMap { it.components }
            .map(::splitComponent)
            .fold(emptyList(), List<ComponentRenderer>::plus)
            .let(::applyToComponents)
    }
}
