/*
 * Holds one category tab's collection item, the renderer's page title as selectedId, the renderer
 * and the tab index.
 */
package com.veltavo.plus.ui.components.views.component.category

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer

data class CategoriesWidgetModel(
    val collectionItem: CollectionItem,
    val selectedId: String,
    val componentRenderer: ComponentRenderer,
    val position: Int
)
