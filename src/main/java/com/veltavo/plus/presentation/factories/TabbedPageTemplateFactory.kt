/*
 * Registers under the "tabbed-page" component id and picks the tabbed view holder from the
 * template id. "primary" gives TabbedPageViewHolder and "secondary" gives TabbedPageViewHolder2,
 * with case ignored. Any other id throws TemplateNullException.
 */
package com.veltavo.plus.presentation.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.ViewComponentFactory
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.presentation.pageviewholders.TabbedPageViewHolder
import com.veltavo.plus.presentation.pageviewholders.TabbedPageViewHolder2

class TabbedPageTemplateFactory(
    val layoutManager: LayoutManagerFactory? = null
) : ViewComponentFactory(componentId = "tabbed-page") {

    @Suppress("ThrowsCount")
    override fun createPage(
        viewContainer: ViewGroup,
        lifecycleOwnerProvider: PageRendererHost,
        templateId: String,
        layoutManagerFactory: LayoutManagerFactory?
    ): PageTemplateView {
        // fromId returns null for an unrecognised id, so "tertiary", for example, ends in an
        // exception rather than a fallback page.
        val template = PageTemplateType
            .fromId(id = templateId) ?: throw TemplateNullException()
        // The when is exhaustive over the enum, so adding a PageTemplateType value needs a new
        // branch here.
        return when (template) {
            PageTemplateType.PRIMARY -> TabbedPageViewHolder(viewContainer, lifecycleOwnerProvider, layoutManager)
            PageTemplateType.SECONDARY -> TabbedPageViewHolder2(viewContainer, lifecycleOwnerProvider, layoutManager)
        }
    }

    class TemplateNullException : Exception("Template cannot be null")
}
