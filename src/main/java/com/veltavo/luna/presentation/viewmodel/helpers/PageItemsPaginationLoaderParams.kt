/*
 * Bundles the inputs of one loadNextPage call: the rendered list scanned for the collection, the
 * request and page number to fetch, and the templates to extend.
 */
package com.veltavo.luna.presentation.viewmodel.helpers

import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate

data class PageItemsPaginationLoaderParams(
    val renderers: List<ComponentRenderer>?,
    val lastPageLoadRequest: PageLoadRequest,
    val lunaComponents: List<ComponentTemplate>,
    val collectionId: String,
    val currentPage: Int
)
