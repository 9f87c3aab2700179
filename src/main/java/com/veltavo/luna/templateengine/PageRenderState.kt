package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * States a page passes through; NewRequest asks the host to load a different page.
 */
sealed class PageRenderState {
    data class Loading(val loadingState: TemplateState) : PageRenderState()
    data class Failed(val exception: Throwable) : PageRenderState()
    data class Success(
        val numberOfEmptyItems: Int,
        val numberOfNonEmptyItems: Int
    ) : PageRenderState()

    data class NewRequest(val pageLoadRequest: PageLoadRequest) : PageRenderState()
}
