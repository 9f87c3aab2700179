/*
 * Describes how a page is loaded: plainly, through an alias, or filtered by a collection filter
 * together with its component template. Each variant passes its own PageLoadRequest to the sealed
 * parent's constructor.
 */
package com.veltavo.luna.presentation.viewmodel

import com.veltavo.luna.core.models.data.CollectionFilter
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.ComponentTemplate

sealed class PageLoadMode(private val request: PageLoadRequest) {
    abstract val pageLoadRequest: PageLoadRequest

    data class Filtered(
        override val pageLoadRequest: PageLoadRequest,
        val filter: CollectionFilter,
        val component: ComponentTemplate
    ) : PageLoadMode(pageLoadRequest)

    data class Unfiltered(
        override val pageLoadRequest: PageLoadRequest
    ) : PageLoadMode(pageLoadRequest)

    data class Alias(
        override val pageLoadRequest: PageLoadRequest
    ) : PageLoadMode(pageLoadRequest)
}
