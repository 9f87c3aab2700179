/*
 * Registers under the "page" component id and builds every page as a HeroPageViewHolder, whatever
 * the template id is.
 */
package com.veltavo.plus.presentation.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.ViewComponentFactory
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.presentation.pageviewholders.HeroPageViewHolder

class PageTemplateFactory(
    val layoutManager: LayoutManagerFactory? = null
) : ViewComponentFactory(componentId = "page") {

    override fun createPage(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageRendererHost,
        templateId: String,
        layoutManagerFactory: LayoutManagerFactory?
    ): PageTemplateView {
        // Passes both the constructor's layoutManager and the per-call layoutManagerFactory;
        // either one may be null.
        return HeroPageViewHolder(
            viewContainer,
            viewModelStoreLifecycleOwnerProvider,
            templateId,
            layoutManager,
            layoutManagerFactory
        )
    }
}
