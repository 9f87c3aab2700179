/*
 * Drives a page whose first component is a tab strip and whose remaining components come from the
 * selected tab's linked collection. A refresh stores the page and applies a default tab from its
 * custom attributes. When focused and clearing, it also cuts the list down to the first component
 * and loads the current tab's link. Tab content goes through an Rx chain: alias to link, then link
 * to collection, then collection to components, which are merged behind the first one and
 * published. The shared tabbedPageTabsComponentFilter carries the current page, pending page
 * components and selection between these calls.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.presentation.viewmodel.pageloaders.BasicPageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2 as PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.sonicclient.model.SCollection
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class TabbedPageViewModel(
    private val getCollectionUseCase: GetCollectionUseCase,
    private val getLinkUseCase: GetLinkUseCase
) : PageViewModel()
{
    private val selectedTabIndexLiveData = MutableLiveData<Int>()
    /**
     * Zero-based, derived from the one-based defaultTabIndex attribute.
     */
    private var selectedTabIndex = 0
    private var tabsEnabled = false
    // This is the page data for the complete tabbed page
    private var pageData: Page? = null

    /**
     * Each refreshed component list goes to refreshLunaComponents, which merges it and then
     * reloads the current tab's content.
     */
    override fun getPageLoaderFactory(): PageLoaderFactory = BasicPageLoaderFactory(
        PageLoaderParams(
            requestTransformer = { requestTransformer()},
            onPageRefreshedCallback = { refreshLunaComponents(it) },
            compositeDisposable = disposables
        )
    )

    override fun usesFilterState() = tabsEnabled

    override fun refreshPage(pageLoadRequest: PageLoadRequest, page: Page?, clearComponentsList: Boolean) {
        if (focusHelper.isFocused && clearComponentsList) {
            notifyRefresh()
        }

        // A null page keeps the previous pageData and default tab.
        page?.let {
            pageData = it
            updateDefaultTab(it)
        }

        if (focusHelper.isFocused && clearComponentsList) {
            componentBundle.tabbedPageTabsComponentFilter.apply {
                // The filter's pageSize holds the selected tab index here, and that same value is
                // published as the selection.
                pageSize = selectedTabIndex
                setCurrentPage(selectedTabIndex)
                selectedTabIndexLiveData.setValue(pageSize)
            }

            showFirstTab()
            loadTabLink()
        }

        // The base refresh runs only after the tab state has been reset.
        super.refreshPage(pageLoadRequest, page, clearComponentsList)
    }

    protected override fun onRenderersUpdated(componentRenderers: List<ComponentRenderer>) {
        componentBundle.componentFocusHelper.setItems(componentRenderers)
    }

    /**
     * Drops every component after the first, which resets the list before tab content is merged
     * back in.
     */
    protected fun showFirstTab() {
        components = components.take(1)
    }

    protected fun loadTabLink() {
        // If pageData is null, the current page index is out of range, or there is no link alias,
        // nothing loads.
        val link = pageData?.items?.getOrNull(componentBundle.tabbedPageTabsComponentFilter.currentPage)?.link?.alias
        if(link != null) {
            // Cancels every subscription in the shared disposables, including any earlier tab load
            // still running.
            disposables.clear()

            // A linked content that is not an SCollection gives an empty collection id; only the
            // first emission of the collection is used.
            getLinkUseCase.getLinkByAlias(link)
                .map { (it.linkedContent as? SCollection)?.id ?: "" }
                .flatMap { collectionId ->
                    getCollectionUseCase.getSonicCollection(collectionId).firstOrError()
                }
                .map {
                    // If currentRequest is null this throws, and the error ends in the logging
                    // handler, so nothing is published.
                    componentBundle.pageMapper.createPagesFromCollection(it, pageData, currentRequest!!)
                }
                .doOnSuccess {
                    // The filter keeps the components as pending, so selectTab can merge them
                    // again later without a fetch.
                    componentBundle.tabbedPageTabsComponentFilter.run {
                        pageComponents = it
                        pageSize = currentPage
                    }
                }
                .flatMap {
                    // Merges with false as the flag, where refreshLunaComponents uses true.
                    Single.fromCallable {
                        components = componentBundle.tabbedPageTabsComponentFilter.mergeComponents(components, it, false)
                    }
                }
                .compose(requestTransformer())
                .subscribe(
                    { publishComponentList(components) },
                    { Timber.e(it, "Failed to get tab link") }
                )
                .addTo(disposables)
        }
    }

    fun getSelectedTabIndex(): LiveData<Int> {
        return selectedTabIndexLiveData
    }

    /**
     * Changes only the selection and re-merges the pending components from the last tab load;
     * nothing is fetched.
     */
    fun selectTab(tabIndex: Int) {
        componentBundle.tabbedPageTabsComponentFilter.selectedIndex = tabIndex
        showFirstTab()
        val filterState = componentBundle.tabbedPageTabsComponentFilter
        // Merge current page components with any new page components set previously
        components = filterState.mergeComponents(components, filterState.pageComponents, false)
        publishComponentList(components)
    }

    override fun handleComponentItem(lunaComponent: ComponentTemplate, item: Any, componentRenderer: ComponentRenderer?) {
        when(lunaComponent.componentId) {
            "tabbed-page" -> {
                // Tab changed so reset components to the first one and load the tab's content
                componentBundle.tabbedPageTabsComponentFilter.setCurrentPage(item as Int)
                selectedTabIndexLiveData.setValue(item)
                showFirstTab()
                loadTabLink()
            }
            "tabbed-page-tabs-container" -> {
                // Items that are not Int are ignored.
                if(item is Int) {
                    disposables.clear()
                    // Publishes the index last stored in pageSize, before selectTab updates
                    // selectedIndex.
                    selectedTabIndexLiveData.setValue(componentBundle.tabbedPageTabsComponentFilter.pageSize)
                    selectTab(item)
                }
            }
            else -> {
                super.handleComponentItem(lunaComponent, item, componentRenderer)
            }
        }
    }

    /**
     * Merges with true, then reloads the current tab so its content follows the refreshed list.
     */
    private fun refreshLunaComponents(components: List<ComponentTemplate>) {
        this.components = componentBundle.tabbedPageTabsComponentFilter.mergeComponents(this.components, components, true)
        loadTabLink()
    }

    private fun updateDefaultTab(page: Page?) {
        val attributes = page?.component?.customAttributes
        if (attributes?.containsKey(DEFAULT_TAB_INDEX) == true) {
            attributes[DEFAULT_TAB_INDEX]?.toIntOrNull()?.apply {
                // For example, an attribute of "2" selects index 1; a value that does not parse as
                // an integer leaves the selection unchanged.
                selectedTabIndex = this - 1
                componentBundle.tabbedPageTabsComponentFilter.setCurrentPage(selectedTabIndex)
                selectedTabIndexLiveData.setValue(selectedTabIndex)
            }
        }
    }

    companion object {
        private const val DEFAULT_TAB_INDEX = "defaultTabIndex"
    }
}
