/*
 * Converts a Video collection item into a ListVideoModel by delegating to defaultModel.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.video.models.ListVideoModel

object ListVideoMapper : Function3<CollectionItem, ComponentRenderer, Int, ListVideoModel> {
    /**
     * Only Video items reach toVideoCardModel, which gets the item, renderer and index unchanged;
     * any other kind goes to unsupportedKind as ListVideoModel.
     */
    override fun invoke(collectionItem: CollectionItem, component: ComponentRenderer, index: Int): ListVideoModel = when (collectionItem.resolveKind) {
        is CollectionType.Video -> defaultModel.toVideoCardModel(collectionItem, component, index)
        else -> unsupportedKind(collectionItem.resolveKind, "ListVideoModel")
    }
}
