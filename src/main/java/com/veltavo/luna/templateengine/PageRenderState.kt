package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * States a page passes through; NewPageLoadRequest asks the host to load a different page.
 */
sealed class PageRenderState {
    data class PageLoading(val loadingState: TemplateState) : PageRenderState()
    data class PageRenderFailed(val exception: Throwable) : PageRenderState()
    data class PageRenderSuccess(
        val numberOfEmptyItems: Int,
        val numberOfNonEmptyItems: Int
    ) : PageRenderState()

    data class NewPageLoadRequest(val pageLoadRequest: PageLoadRequest) : PageRenderState()
}
