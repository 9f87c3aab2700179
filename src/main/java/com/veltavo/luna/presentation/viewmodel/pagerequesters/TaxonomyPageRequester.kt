/*
 * Publishes a request to open a taxonomy node's page, carrying the node's name as click context.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TaxonomyItemContext
import com.veltavo.newCommons.SingleEventLiveData

class TaxonomyPageRequester(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val taxonomyNode: TaxonomyNode,
) : PageRequester {

    /**
     * The previous request's target becomes sourcePage, which links the new page to its origin.
     * The options callback is never invoked here.
     */
    override fun requestWith(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        pageLoadEvent.setValue(
            PageLoadRequest(
                targetPage = taxonomyNode.pageUrl,
                pageLoadRequestContext = ItemClick.TaxonomyItemClick(
                    TaxonomyItemContext(taxonomyNode.name)
                ),
                sourcePage = lastPageRequest.targetPage
            )
        )
    }
}
