/*
 * Publishes a navigation request for a selected show, provided the show has a valid route. The
 * route URL becomes the target page and the show id the hook parameter. The show's universal id is
 * passed along, and the caller's options callback may adjust the request before it is sent.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.ShowItemContext
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.newCommons.SingleEventLiveData
import timber.log.Timber

class ShowPageRequester(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val item: CollectionItem
) : PageRequester {
    override fun requestWith(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        // Inside run, route, universalId and id refer to the show, not the item. When route is
        // null the let yields null, so the elvis log after this block also covers a missing route
        // as well as a missing show.
        item.show?.run {
            route?.let { route ->
                when (route) {
                    is Route.Valid -> {
                        // A null showId becomes an empty string, so the hook parameter list always
                        // has exactly one entry.
                        PageLoadRequest(
                            pageLoadRequestContext = ItemClick.ShowItemClick(ShowItemContext()),
                            targetPage = route.url,
                            pageLoadedHookParams = arrayListOf(item.showId ?: ""),
                            pageLoadedHookType = TemplateType.SHOW,
                            universalId = universalId
                        ).let {
                            // Options runs before setValue, so observers receive the request after
                            // the caller has changed it.
                            options(it)
                            pageLoadEvent.setValue(it)
                        }
                    }
                    is Route.Invalid -> {
                        Timber.e(Exception("Show has no valid route [id: ${this.id}] - [route: ${this.route}] "))
                    }
                    else -> Unit
                }
            }
        } ?: Timber.e(Exception("Show has no route [id: ${item.show?.id}]"))
    }
}
