package com.veltavo.luna.templateengine.pagination

import com.veltavo.luna.templateengine.ComponentTemplate

interface PaginationListener {
    /**
     * Sealed so that a when over the request type covers both cases without an else branch.
     */
    sealed class RequestType {
        // RequestType is triggered when last element is reached
        object LastItemReached : RequestType()

        // RequestType to force pagination
        object Forced : RequestType()
    }

    /**
     * Handles a request to load the next page.
     *
     * @param component Component that needs to load new page
     */
    fun handlePageRequest(component: ComponentTemplate?, requestType: RequestType)
}
