package com.veltavo.plus.extensions

import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.Pagination

/**
 * Creates an empty [Collection] data model.
 * @return An empty [Collection] data model.
 */
fun Collection.Companion.emptyCollection() =
    Collection(
        null, null, null, null, null, null, null, null,
        emptyList(),
        null, null, null, null, null,
        "",
        Pagination.emptyCounts(),
        null, null, null, null, null, null, null
    )

/**
 * Creates an empty [PageItem] data model.
 * @return An empty [PageItem] data model.
 */
fun PageItem.Companion.emptyPageItem() = PageItem(
    id = null,
    title = null,
    description = null,
    region = null,
    callToAction = null,
    collection = null,
    link = null,
    image = null,
    channel = null,
    video = null,
    show = null,
    hints = emptyList()
)

/**
 * Creates an empty [CollectionItem] data model.
 * @return An empty [CollectionItem] data model.
 */
fun CollectionItem.Companion.emptyCollectionItem() = CollectionItem(
    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    emptyList(),
    null, null, null
)

/**
 * Creates an empty [Pagination] data model.
 * @return An empty [Pagination] data model.
 */
fun Pagination.Companion.emptyCounts() = Pagination(
    currentPage = 0,
    pageSize = 0,
    totalPages = 0
)

/**
 * Creates an empty [Component] data model.
 * @return An empty [Component] data model.
 */
fun Component.Companion.emptyComponent() = Component(
    id = "",
    templateId = "",
    filters = emptyList(),
    mandatoryParams = null
)
