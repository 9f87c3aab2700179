package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * A page requester that does nothing.
 */
internal class NoOpPageRequester : PageRequester {
    /**
     * Returned when navigation was handled elsewhere, such as switching a main tab.
     */
    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        // No-op
    }

}
