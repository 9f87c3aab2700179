/*
 * Builds a categories page: the first page item with a collection becomes a categories bar with a
 * default category put in front, and the rendered component list is published. fetchCollection is
 * handed to the page loader factory. It resolves the first linked item's alias into a URL, loads
 * that page and puts the bar on top of it. Picking an item of the "taxonomy-container" component
 * reloads the page with that category's URL. Pagination keeps a separate page counter per category
 * index, starting at 2. Each new request disposes `pending` first, so only the latest load
 * publishes.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.presentation.viewmodel.pageloaders.BasicPageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2 as PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SLink
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

@Deprecated(message = "Custom implementations of LunaPageViewModels should be done on the client side")
class CategoriesPageViewModel(
    private val getLinkUseCase: GetLinkUseCase,
    private val getPageFromUrlUseCase: GetPageFromUrlUseCase,
) : PageViewModel() {

    /**
     * Index of the selected category in the categories bar, used as the key into pageIndexes.
     */
    var currentPageIndex = 0
    /**
     * Reset to 0 on every clearing refresh.
     */
    val pageIndexLiveData = MutableLiveData<Int>()

    /**
     * Built fresh from currentUrl on each read, so reading it before currentUrl is assigned
     * throws.
     */
    override val currentRequest: PageLoadRequest
        get() {
            return PageLoadRequest(targetPage = currentUrl)
        }

    private var currentPage: Page? = null
    /**
     * Maps a category index to that category's next page number.
     */
    private val pageIndexes: MutableMap<Int, Int> = mutableMapOf()
    private var pageOffset = 0

    // Subscription of the latest page request; disposed before a new one starts
    private var pending: Disposable? = null

    /**
     * Needs currentUrl to be assigned, since it is added to the first component's filterIds.
     */
    override fun onComponentsLoaded(lunaComponents: List<ComponentTemplate>) {
        componentBundle.tabbedPageTabsComponentFilter.removeTabComponents(lunaComponents)
        components = lunaComponents
        lunaComponents.firstOrNull()?.filterIds?.add(currentUrl)
    }

    override fun refreshPage(
        pageLoadRequest: PageLoadRequest,
        loadedPage: Page?,
        clearItems: Boolean
    ) {
        // A null loadedPage keeps the previous page, so fetchCollection can still find the
        // categories header in it.
        loadedPage?.let { currentPage = it }
        // A clearing refresh returns the selection to the default category at position 0 before
        // the base class refreshes.
        if (clearItems) {
            categoriesSelectedPosition = 0
            pageOffset = 0
            pageIndexLiveData.setValue(0)
        }
        super.refreshPage(pageLoadRequest, loadedPage, clearItems)
    }

    override fun onRenderersUpdated(componentRenderers: List<ComponentRenderer>) {
        componentBundle.componentFocusHelper.setItems(componentRenderers)
    }

    override fun usesFilterState(): Boolean {
        return false
    }

    override fun getPageIndex(): Int {
        // Seeds the counter on first read: if category 3 was never paged, this stores 2 for it and
        // returns 2.
        return pageIndexes[currentPageIndex].let {
            pageIndexes[currentPageIndex] = it ?: 2
            pageIndexes[currentPageIndex]!!
        }
    }

    override fun incrementPageIndex() {
        // Advances only the current category's counter, for example from 2 to 3.
        pageIndexes[currentPageIndex] = getPageIndex().plus(1)
    }

    private lateinit var currentUrl: String
    private lateinit var defaultPageTaxonomy: TaxonomyNode
    private lateinit var categoriesBar: PageItem
    private var categoriesSelectedPosition: Int = 0

    override fun handleComponentItem(
        lunaComponent: ComponentTemplate,
        item: Any,
        componentRenderer: ComponentRenderer?
    ) {
        // Item is cast to TaxonomyNode. indexOf gives -1 for a node not in the bar, and
        // isOnDefaultCategory then treats -1 as the default category.
        if (lunaComponent.componentId == "taxonomy-container") {
            // Reads categoriesBar, so withCategoriesBar must already have run.
            categoriesSelectedPosition = categoriesBar
                .collection?.items?.map { it.taxonomyNode }?.indexOf(item as TaxonomyNode) ?: 0

            // Focus moves to the taxonomy container, then the picked category loads.
            componentBundle.componentFocusHelper.setFocusedId(lunaComponent.componentId).also {
                selectCategory(item as TaxonomyNode)
            }
        } else {
            super.handleComponentItem(lunaComponent, item, componentRenderer)
        }

    }

    /**
     * The loader calls this class's requestTransformer and fetchCollection and adds its
     * subscriptions to the shared disposables.
     */
    override fun getPageLoaderFactory(): PageLoaderFactory {
        return BasicPageLoaderFactory(PageLoaderParams(
            ::requestTransformer,
            ::fetchCollection,
            disposables,
        ))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // Entry of the default category, placed first in the categories bar
    private fun createCategoryItem(taxonomyNode: TaxonomyNode): CollectionItem {
        return CollectionItem
            .create(SCollectionItem())
            .copy(taxonomyNode = taxonomyNode)
    }

    /**
     * Stores the bar, with the default category at index 0, in categoriesBar. If the header has no
     * collection, the stored bar's collection stays null and the default entry is dropped.
     */
    private fun withCategoriesBar(categoriesPageItem: PageItem, page: Page): Page {
        val newPageItems = (categoriesPageItem.collection?.items ?: emptyList()).toMutableList().apply {
            add(0, createCategoryItem(defaultPageTaxonomy))
        }
        categoriesBar = categoriesPageItem.copy(
            collection = categoriesPageItem.collection?.copy(
                items = newPageItems
            )
        )

        return page.copy(
            items = page.items.toMutableList().apply {
                add(0, categoriesBar)
            }
        )
    }

    /**
     * Returns at once when no item has a collection. When no item has a link, pending becomes null
     * and nothing loads. Otherwise the chain runs alias → link → URL → page → components with the
     * bar on top.
     */
    private fun fetchCollection(components: List<ComponentTemplate>) {
        val categoryHeader = currentPage?.items?.firstOrNull { it.collection != null } ?: return
        pending?.dispose()
        pending = currentPage?.items?.firstOrNull { it.link != null }?.link?.alias?.let { alias ->
            getLinkUseCase
                .getLinkByAlias(alias)
                .map { sLink -> resolveLinkUrl(sLink) }
                .flatMap { url -> getPageFromUrlUseCase.getPage(url, emptyMap()) }
                .map { page ->
                    componentBundle.pageMapper
                        .createPagesFromItems(
                            withCategoriesBar(categoryHeader, page),
                            PageLoadRequest(targetPage = currentUrl)
                        )
                        .also {
                            componentBundle.tabbedPageTabsComponentFilter.removeTabComponents(it)
                            // Components are stored here, before they are published in subscribe.
                            this.components = it
                            it.firstOrNull()?.filterIds?.add(currentUrl)
                        }
                }
                .compose(requestTransformer())
                .subscribe(
                    { components -> publishComponentList(components) },
                    { throwable ->
                        Timber.e(throwable, "Failed to get tab link")
                    }
                )
                .addTo(disposables)
        }

    }

    /**
     * Also sets defaultPageTaxonomy and currentUrl. A missing URL becomes "" and is still passed
     * to getPage.
     */
    private fun resolveLinkUrl(sLink: SLink): String {
        defaultPageTaxonomy = sLink.toTaxonomyNode()

        return if (isOnDefaultCategory()) {
            (sLink.linkedContentRoutes?.firstOrNull()?.url ?: "").also {
                currentUrl = it
            }
        } else {
            (categoriesBar.collection?.items?.get(categoriesSelectedPosition)
                ?.taxonomyNode?.pageUrl ?: "").also {
                currentUrl = it
            }
        }
    }

    /**
     * True at position 0 or -1, or before the first fetch has built the bar.
     */
    private fun isOnDefaultCategory() = categoriesSelectedPosition <= 0 || !this::categoriesBar.isInitialized

    private fun selectCategory(taxonomyNode: TaxonomyNode) {
        // indexOfFirst gives -1 for a node not in the bar. Each selection restarts that index's
        // pagination at page 2.
        currentPageIndex = categoriesBar.collection?.items?.indexOfFirst { it.taxonomyNode == taxonomyNode } ?: 0
        pageIndexes[currentPageIndex] = 2

        pending?.dispose()
        // An empty pageUrl starts no request: pending becomes null and nothing is published.
        pending = taxonomyNode.pageUrl.takeIf { it.isNotEmpty() }?.let { url ->
            getPageFromUrlUseCase.getPage(url, emptyMap())
                .map { page ->
                    componentBundle
                        .pageMapper
                        .createPagesFromItems(
                            page.copy(
                                items = page.items.toMutableList().apply {
                                    // Reuses the stored bar so it stays as the first item of every
                                    // category page.
                                    add(0, categoriesBar)
                                }
                            ),
                            PageLoadRequest(targetPage = url)
                        )
                }
                .doOnSuccess { components ->
                    // Point the filter ids at the selected category when it is part of the first component
                    if (components.firstOrNull()?.componentItems?.find { it.taxonomyNode == taxonomyNode } != null) {
                        // Replaces all earlier filter ids with the selected category's URL alone.
                        components.first().filterIds.apply {
                            clear()
                            add(taxonomyNode.pageUrl)
                        }
                    }
                    componentBundle.tabbedPageTabsComponentFilter.removeTabComponents(components)
                    this.components = components
                }
                .compose(requestTransformer())
                .subscribe(
                    {
                        // currentUrl changes only on success, so a failed load keeps the previous
                        // URL.
                        currentUrl = url
                        publishComponentList(this.components)
                    },
                    { throwable -> Timber.e(throwable, "Failed to get tab link") }
                ).addTo(disposables)
        }
    }

    /**
     * A missing id, title or route URL becomes an empty string. The node has no images.
     */
    private fun SLink.toTaxonomyNode(): TaxonomyNode {
        return TaxonomyNode(
            id = this.id.orEmpty(),
            name = this.title.orEmpty(),
            images = emptyList(),
            pageUrl = linkedContentRoutes?.firstOrNull()?.url.orEmpty()
        )
    }
}
