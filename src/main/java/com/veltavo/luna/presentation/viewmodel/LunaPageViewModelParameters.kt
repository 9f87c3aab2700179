/*
 * Groups the seven collaborators a page view model is built with: page building, infinite-scroll
 * pagination, component splitting, focus control, tabbed page state, component updating and a
 * template transformer.
 */
package com.veltavo.luna.presentation.viewmodel

import com.veltavo.luna.presentation.interfaces.TemplateTransformer
import com.veltavo.luna.presentation.viewmodel.helpers.ComponentSplitter
import com.veltavo.luna.presentation.viewmodel.helpers.TabbedPageState
import com.veltavo.luna.templateengine.PageBuilder
import com.veltavo.luna.templateengine.componentsUpdate.ComponentsUpdater
import com.veltavo.luna.templateengine.focus.FocusController
import com.veltavo.luna.templateengine.pagination.InfiniteScrollHandler

/**
 * As a data class, its equality and copy cover all seven fields, so copy can swap one collaborator
 * and keep the rest.
 */
data class LunaPageViewModelParameters(
    val pageMapper: PageBuilder,
    val paginationRequestHandler: InfiniteScrollHandler,
    val componentFlatteningHelper: ComponentSplitter,
    val componentFocusHelper: FocusController,
    val tabbedPageTabsComponentFilter: TabbedPageState,
    val lunaComponentsUpdater: ComponentsUpdater,
    val playerComponentFilter: TemplateTransformer
)
