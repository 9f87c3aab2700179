/*
 * Binds the tabbed detail view through the season filter, so the labels and the selected index
 * come from the seasonNumber filter.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.databinding.ComponentTabbedContentDetailTvBinding
import com.veltavo.plus.ui.components.views.BaseInflatingView
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV.TabbedContentComponentModel

/**
 * Subview of [TabbedContentDetailComponentTV].
 */
class TabbedContentSeasonComponent(
    component: BaseInflatingView<in TabbedContentComponentModel, ComponentTabbedContentDetailTvBinding>
) : TabbedContentBaseComponent(component) {

    /**
     * A renderer with no seasonNumber filter yields empty labels and a selected index of -1.
     */
    override fun bind(componentRenderer: ComponentRenderer) {
        bindRenderer(componentRenderer, FILTER_SEASON)
    }
}
