/*
 * Extends the page view model with refresh enabled, a full-page loader and tab switching. Loaders
 * built by getPageLoaderFactory call back into refreshUiComponents. That method applies the
 * configured refresh strategy, hands the new list to the tab filter, then announces it through
 * onComponentsLoaded, which also emits it on componentsFlow2. Tab items from the tab container
 * components rebuild the visible list from the filter for the chosen index.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.GetPageRefreshStrategyUseCase
import com.veltavo.luna.presentation.viewmodel.pageloaders.FullPageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate as LunaComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PageViewModel2(
    private val getPageRefreshStrategyUseCase: GetPageRefreshStrategyUseCase
) : PageViewModel() {
    override val refreshEnabled: Boolean = true

    /**
     * Created with no replay, so a list emitted while nothing collects is not kept for later
     * collectors.
     */
    private val componentsFlow2: MutableSharedFlow<List<LunaComponent>> = MutableSharedFlow()

    override fun onComponentsLoaded(lunaComponents: List<LunaComponent>) {
        super.onComponentsLoaded(lunaComponents)
        // Emission runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch {
            componentsFlow2.emit(lunaComponents)
        }
    }

    override fun refreshPage(
        pageLoadRequest: PageLoadRequest,
        existingPage: Page?,
        forceRefresh: Boolean
    ) {
        // notifyRefresh fires only for a forced refresh while focused; the parent refresh runs in
        // every case.
        if (focusHelper.isFocused && forceRefresh) {
            notifyRefresh()
        }
        super.refreshPage(pageLoadRequest, existingPage, forceRefresh)
    }

    override fun getPageLoaderFactory(): PageLoaderFactory2 =
        FullPageLoaderFactory(
            PageLoaderParams(
                ::requestTransformer,
                ::refreshUiComponents,
                disposables
            )
        )

    /**
     * Tab container components switch the selected tab; every other component gets the default handling.
     */
    override fun handleComponentItem(
        lunaComponent: LunaComponent,
        item: Any,
        contentViewModel: ComponentRenderer?
    ) {
        when (lunaComponent.componentId) {
            "tabbed-page-tabs-container", "tabbed-component" -> {
                // Non-Int items for these components are ignored rather than passed to the default
                // handling.
                if (item is Int) {
                    selectTab(item)
                }
            }
            else -> {
                super.handleComponentItem(lunaComponent, item, contentViewModel)
            }
        }
    }

    fun selectTab(index: Int) {
        // The index is set first so that mergeComponents works from the newly selected tab.
        // clearComponents runs before the merge, so the merge receives an empty list as the
        // current components.
        componentBundle.tabbedPageTabsComponentFilter.selectedIndex = index
        clearComponents()
        val pageHelper = componentBundle.tabbedPageTabsComponentFilter
        val pageComponent = pageHelper.mergeComponents(components, pageHelper.pageComponents, false)
        components = pageComponent
        publishComponentList(components)
    }

    fun clearComponents() {
        components = listOf()
    }

    private fun refreshUiComponents(newComponents: List<LunaComponent>) {
        val refreshStrategy = getPageRefreshStrategyUseCase.getTemplateConfig()
        componentBundle.lunaComponentsUpdater.refreshComponentsByStrategy(newComponents, refreshStrategy, ::refreshComponent)
        // The filter receives the new list and resets its current page only after the strategy
        // update has run.
        componentBundle.tabbedPageTabsComponentFilter.apply {
            pageComponents = newComponents
            resetCurrentPage()
        }
        onComponentsLoaded(newComponents)
    }
}
