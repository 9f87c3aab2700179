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
fun PageItem.Companion.emptyPage() = PageItem(
    id = null,
    type = null,
    title = null,
    description = null,
    url = null,
    seoTitle = null,
    seoDescription = null,
    headTags = null,
    hints = null,
    templateId = null,
    tags = null,
    contents = emptyList()
)

/**
 * Creates an empty [CollectionItem] data model.
 * @return An empty [CollectionItem] data model.
 */
fun CollectionItem.Companion.emptyBlock() = CollectionItem(
    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    emptyList(),
    null, null, null
)

/**
 * Creates an empty [Pagination] data model.
 * @return An empty [Pagination] data model.
 */
fun Pagination.Companion.emptyCounts() = Pagination(
    count = 0,
    currentPage = 0,
    pageSize = 0
)

/**
 * Creates an empty [Component] data model.
 * @return An empty [Component] data model.
 */
fun Component.Companion.emptyLink() = Component(
    value = "",
    path = "",
    image = emptyList(),
    texts = null
)
