/*
 * Builds filter models either from server filter data or from a collection whose first item is a
 * channel, turning each option or item into a FilterOption.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SFilters
import java.io.Serializable

data class Filter(
    val id: String?,
    val options: List<FilterOption>,
    val multiSelect: Boolean?,
    val initialSelectedId: List<String>
) : Serializable {
    companion object {
        val defaultTargets = listOf(CollectionType.Channel)

        fun fromSFilter(sFilter: SFilters) =
            Filter(
                sFilter.id,
                sFilter.options?.map(FilterOption.FilterOptionFactory::fromFilterOptions) ?: emptyList(),
                sFilter.multiSelect,
                sFilter.initiallySelectedOptionIds ?: emptyList()
            )

        /**
         * Unlike the inner lists in fromSFilter, a null input here stays null instead of becoming
         * empty.
         */
        fun fromSFilters(sFilters: List<SFilters>?): List<Filter>? = sFilters?.map(Filter.Companion::fromSFilter)

        /**
         * An empty collection gives null, which is not in defaultTargets, so it is not a channel
         * collection.
         */
        fun isChannelCollection(collection: Collection): Boolean =
            collection.items.firstOrNull()?.resolveKind in Filter.defaultTargets

        fun fromCollection(collection: Collection): Filter? {
            val filterCollection =
                collection.takeIf { fr -> isChannelCollection(fr) } ?: return null
            // first() cannot throw here, because the channel check has already found a first item.
            val targetId =
                collection.items.first().resolveKind.targetIdFor()

            val multiSelect = false
            // Preselects only the first item's key, so keys a and b give [a]; a null key gives no
            // selection.
            val initialSelectedId =
                filterCollection.items.firstOrNull()?.key?.run(::listOf) ?: emptyList()

            return Filter(targetId,
                filterCollection.items.map(FilterOption.FilterOptionFactory::fromCollectionItem),
                multiSelect,
                initialSelectedId
            )
        }
    }
}
