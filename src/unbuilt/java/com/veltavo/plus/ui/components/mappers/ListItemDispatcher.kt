package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.SingletonParcelable
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.list.models.ListChannelItem

object ListItemDispatcher : Function3<CollectionItem, ComponentRenderer, Int, ListChannelItem> {
    /**
     * Routes each item by its resolved kind to the matching mapper. Games are mapped without the
     * index. Any kind not listed here goes to unsupportedKind, so adding a new singleton kind
     * needs a branch here.
     */
    override fun invoke(item: CollectionItem, component: ComponentRenderer, index: Int): ListChannelItem = when (item.resolveKind) {
        is SingletonParcelable.SingletonVideo -> videoMapper(item, component, index)
        is SingletonParcelable.SingletonChannel -> listItemMapper(item, component, index)
        is SingletonParcelable.SingletonLink -> listCardMapper(item, component, index)
        is SingletonParcelable.SingletonGame -> listModelMapper(item, component)
        is SingletonParcelable.SingletonTaxonomy -> listTileMapper(item, component, index)
        else -> unsupportedKind(item.resolveKind, "ListItemModel")
    }
}
