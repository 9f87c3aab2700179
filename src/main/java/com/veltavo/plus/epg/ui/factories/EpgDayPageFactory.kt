/*
 * Creates the page view for the "epg-day-page" template id. It builds an EpgDayPageViewHolder from
 * the container, the renderer host and the template id the engine passes in.
 */
package com.veltavo.plus.epg.ui.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.ViewComponentFactory
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.epg.ui.pageviewholders.EpgDayPageViewHolder

class EpgDayPageFactory : ViewComponentFactory(EpgDayPageFactory.PAGE_TEMPLATE_ID) {

  override fun createPage(
    viewContainer: ViewGroup,
    viewModelStoreLifecycleOwnerProvider: PageRendererHost,
    templateId: String,
    layoutManagerFactory: LayoutManagerFactory?
  ): PageTemplateView = EpgDayPageViewHolder(
    viewContainer = viewContainer,
    viewModelStoreLifecycleOwnerProvider = viewModelStoreLifecycleOwnerProvider,
    templateId = templateId,
    fallbackLayoutManagerFactory = null,
    layoutManagerFactory = layoutManagerFactory
  )

  companion object {
    private const val PAGE_TEMPLATE_ID = "epg-day-page"
  }
}
