/*
 * Decides whether a pagination request should load a component's next page. Next-page query
 * parameters are built first, and the callback then receives the component, those parameters and
 * true. Forced requests always paginate, while last-item requests paginate only for the list's
 * final component.
 */
package com.veltavo.luna.templateengine.pagination

import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.pagination.PaginationListener.RequestType
import timber.log.Timber

class InfiniteScrollHandler {
    fun onPaginationRequest(
        lunaComponent: ComponentTemplate,
        requestType: RequestType,
        componentsList: List<ComponentTemplate>,
        nextPageRequestCallback: (ComponentTemplate, Map<String, String> , Boolean) -> Unit
    ) {
        val params = lunaComponent.pagination.nextPage().toQueryParams()
        val paginate = {
            nextPageRequestCallback(lunaComponent, params, true)
        }
        when (requestType) {
            is RequestType.Forced -> {
                paginate()
            }
            is RequestType.LastItemReached -> {
                // Components are matched by targetUrl, and on an empty list lastOrNull gives null,
                // which matches only a null targetUrl.
                if (lunaComponent.targetUrl == componentsList.lastOrNull()?.targetUrl) {
                    paginate()
                } else {
                    Timber.w("Infinite scroll pagination request ignored because component is not last element in list.")
                }
            }
        }
    }
}
