/*
 * Routes one collection item to a per-kind mapper chosen by its resolved kind, passing the
 * renderer and list index through, and returns the result as a ListChannelItem.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.list.models.ListChannelItem

object ListItemDispatcher : Function3<CollectionItem, ComponentRenderer, Int, ListChannelItem> {
    /**
     * Show items fall back to unsupportedKind when listItemMapper yields null, the Channel branch
     * passes no index, and every kind not listed goes to unsupportedKind under the name
     * ListItemModel.
     */
    override fun invoke(item: CollectionItem, component: ComponentRenderer, index: Int): ListChannelItem = when (item.resolveKind) {
        is CollectionType.Video -> videoMapper(item, component, index)
        is CollectionType.Show -> listItemMapper(item, component, index) ?: unsupportedKind(item.resolveKind, "ListShowModel")
        is CollectionType.Link -> listCardMapper(item, component, index)
        is CollectionType.Channel -> listModelMapper(item, component)
        is CollectionType.Taxonomy -> listTileMapper(item, component, index)
        else -> unsupportedKind(item.resolveKind, "ListItemModel")
    }
}
