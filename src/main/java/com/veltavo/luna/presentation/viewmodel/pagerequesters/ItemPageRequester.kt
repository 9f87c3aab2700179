/*
 * Posts a URL-type page load request for a collection item's link. The target is the link's first
 * linked content route, the context is built from the link, and the source page is the previous
 * request's target.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.LinkItemContext
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.newCommons.SingleEventLiveData
import timber.log.Timber

/**
 * request for collection item.
 */
internal class ItemPageRequester(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val item: CollectionItem
) : PageRequester {

    override fun requestWith(
        lastPageRequest: PageLoadRequest,
        options: PageLoadRequest.() -> Unit
    ) {
        // If the link or its linked content route is missing, this only logs an error; no request
        // is posted in either case.
        item.link?.let { link ->
            link.firstLinkedContentRoute?.let { linkedContentRoute ->
                PageLoadRequest(
                    sourcePage = lastPageRequest.targetPage,
                    targetPage = linkedContentRoute,
                    pageLoadRequestContext = ItemClick.LinkItemClick(LinkItemContext.fromLink(link)),
                    pageLoadedHookType = TemplateType.URL
                ).apply {
                    pageLoadEvent.value = this
                }
            } ?: Timber.e(Exception("link.routeUrl is null"))
        } ?: Timber.e(Exception("link is null"))
    }
}
