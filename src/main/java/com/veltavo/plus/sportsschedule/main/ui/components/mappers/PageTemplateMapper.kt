/*
 * Derives a page from a template for a new page id. The page component takes that id, and a params
 * string is appended to the mandatory params of components of collections two levels below each
 * page item. A missing template yields null.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.mappers

import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.Page

internal class PageTemplateMapper(
    private val newPageId: String,
    private val template: Page?,
) {
    fun mapTemplate(params: String): Page? {
        val page = template ?: return null

        // Replace the template's page component id with the new page id
        val component = page.component?.copy(id = newPageId)

        // Append params to all the nested components
        val items = page.items.map { item ->
            item.copy(
                collection = item.collection?.let {
                    applyParams(it, params)
                }
            )
        }

        return page.copy(component = component, items = items)
    }

    /**
     * Only components of collections found in this collection's items receive params; the
     * collection's own component and any deeper levels are left as they are.
     */
    private fun applyParams(collection: Collection?, params: String): Collection? {
        if (collection == null) return null

        // Append params to all the nested components
        val items = collection.items.map { item ->
            item.copy(
                collection = item.collection?.let { nestedCollection ->
                    nestedCollection.copy(
                        component = appendParam(nestedCollection.component, params)
                    )
                }
            )
        }

        return collection.copy(items = items)
    }

    @Suppress("SameParameterValue")
    private fun appendParam(component: Component?, params: String): Component? {
        // Components without an id are returned unchanged.
        if (component == null || component.id == null) {
            return component
        }

        // Existing non-empty params are joined with a comma, so "a=1" plus "b=2" gives "a=1, b=2";
        // null or empty existing params are replaced by params alone.
        val mandatoryParams =
            component.mandatoryParams?.takeIf { it.isNotEmpty() }?.let { "$it, $params" } ?: params
        return component.copy(mandatoryParams = mandatoryParams)
    }
}
