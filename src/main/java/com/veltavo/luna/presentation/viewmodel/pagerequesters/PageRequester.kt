/*
 * Contract for posting a page load request that follows the last request, with optional tweaks
 * applied.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * Interface for requesting pages.
 */
internal interface PageRequester {
    fun requestWith(
        lastPageRequest: PageLoadRequest,
        options: PageLoadRequest.() -> Unit = {}
    )
}
