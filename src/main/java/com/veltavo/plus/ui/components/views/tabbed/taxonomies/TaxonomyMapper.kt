/*
 * Flattens a Page into one PageItem whose collection lists link rows and section items in their
 * page order. create takes the first item that has a collection as the base. It builds
 * position-keyed maps of link rows, each turned into a taxonomy node item, and of section
 * contents, then merges them by ascending position into the base collection's items. A null page
 * yields none.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import arrow.core.Option
import arrow.core.none
import arrow.core.some
import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.plus.extensions.emptyCollection
import com.veltavo.plus.extensions.emptyCollectionItem
import com.veltavo.plus.extensions.emptyComponent
import com.veltavo.plus.extensions.emptyPageItem

class TaxonomyMapper {

    fun create(pageDto: Page?): Option<PageItem> {
        return if (pageDto != null) {
            val pageItem = findFirstSection(pageDto)
            val rowsByIndex = getRowItemsByIndex(pageDto)
            val sectionsByIndex = getSectionItemsByIndex(pageDto)
            val sortedSectionsAndRows = mergeItems(rowsByIndex, sectionsByIndex)
            // If the chosen item has no collection, a basic "taxonomy-container" collection stands
            // in; its items are replaced by the merged list either way.
            val modifiedPageItem = pageItem.copy(
                collection = (pageItem.collection ?: defaultTaxonomyContainer())
                    .copy(items = sortedSectionsAndRows)
            )
            modifiedPageItem.some()
        } else {
            none()
        }
    }

    fun toItem(data: TaxonomyNode): CollectionItem {
        return CollectionItem.emptyCollectionItem().copy(taxonomyNode = data)
    }

    fun findFirstSection(pageDto: Page): PageItem {
        // Falls back to an empty page item when no item carries a collection, so create still
        // returns some page.
        return pageDto.items.firstOrNull { it.collection != null }
            ?: PageItem.emptyPageItem()
    }

    fun getSectionItemsByIndex(pageDto: Page): Map<Int, List<CollectionItem>> {
        // Each page item is keyed by its own position, so equal page items stay separate.
        val pageItemsByIndex = pageDto.items.withIndex()
            .filter { it.value.collection != null }
            .associate { it.index to it.value }
        return pageItemsByIndex.mapValues {
            it.value.collection!!.items
        }
    }

    fun getRowItemsByIndex(pageDto: Page): Map<Int, CollectionItem> {
        // As for sections, each link item is keyed by its own position.
        val pageItemsByIndex = pageDto.items.withIndex()
            .filter { it.value.link != null }
            .associate { it.index to it.value }
        return pageItemsByIndex.mapValues {
            // Each row carries the link's id, title, first-route URL as kind, and alias, with
            // missing values turned into empty strings.
            toItem(it.value.link!!.toTaxonomyContent())
        }
    }

    fun defaultTaxonomyContainer(): Collection {
        return Collection.emptyCollection().copy(
            component = Component.emptyComponent().copy(id = "taxonomy-container", templateId = "basic")
        )
    }

    fun getTagValue(link: Link): String? =
        link.linkedContentRoutes.firstOrNull()?.let {
            // Only the first route is checked, so the tag is null when that route is not
            // Route.Valid, even if a later one is.
            if (it is Route.Valid) it.url else null
        }

    fun Link.toTaxonomyContent(): TaxonomyNode {
        return TaxonomyNode(
            id = this.id ?: "",
            name = this.title ?: "",
            images = listOf(),
            kind = getTagValue(this) ?: "",
            pageUrl = this.alias.orEmpty()
        )
    }

    fun mergeItems(
        rowsByIndex: Map<Int, CollectionItem?>,
        sectionsByIndex: Map<Int, List<CollectionItem>>
    ): List<CollectionItem> {
        val sortedItems = mutableListOf<CollectionItem>()

        // Walk the occupied page positions in order; each position holds a row, a section or both
        for (index in (rowsByIndex.keys + sectionsByIndex.keys).sorted()) {
            // The key union holds each position once, and at a shared position the row goes before
            // the section's items; e.g. a row at 0 and a two-item section at 1 give [row, item,
            // item].
            rowsByIndex[index]?.let { sortedItems.add(it) }
            sectionsByIndex[index]?.forEach { sortedItems.add(it) }
        }

        return sortedItems
    }

    private companion object
}
