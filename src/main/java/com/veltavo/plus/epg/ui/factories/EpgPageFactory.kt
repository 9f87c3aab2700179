/*
 * Builds the page view for the "epg-page" template id as an EpgParentPageViewHolder. The renderer
 * host is passed to the holder as its provider.
 */
package com.veltavo.plus.epg.ui.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.ViewComponentFactory
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.epg.ui.pageviewholders.EpgParentPageViewHolder

class EpgPageFactory : ViewComponentFactory("epg-page") {

  override fun createPage(
    viewContainer: ViewGroup,
    viewModelStoreLifecycleOwnerProvider: PageRendererHost,
    templateId: String,
    layoutManagerFactory: LayoutManagerFactory?
  ): PageTemplateView = EpgParentPageViewHolder(
    viewContainer = viewContainer,
    provider = viewModelStoreLifecycleOwnerProvider,
    templateId = templateId,
    layoutManagerFactory = layoutManagerFactory,
    defaultLayLoutManager = null
  )
}
