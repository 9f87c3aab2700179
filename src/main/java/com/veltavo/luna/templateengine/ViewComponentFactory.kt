package com.veltavo.luna.templateengine

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory

/**
 * Factory that subclasses implement to provide the client-specific [PageTemplateView].
 */
abstract class ViewComponentFactory(
    val componentId: String,
) {
    /**
     * Left empty so extension functions can be declared on the companion.
     */
    companion object {}

    /**
     * Creates the [PageTemplateView]; implemented by subclasses.
     */
    abstract fun createPage(
        viewComponentFactoryParent: ViewGroup,
        pageRendererHost: PageRendererHost,
        pageKey: String = "",
        layoutManagerFactory: LayoutManagerFactory? = null
    ): PageTemplateView
}
