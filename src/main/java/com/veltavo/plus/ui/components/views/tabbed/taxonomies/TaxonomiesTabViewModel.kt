/*
 * Drives a tabbed page whose first item is a bar of taxonomy categories and whose body is a
 * schedule page loaded for the chosen category. When the page loader reports a refreshed page, the
 * category bar is built from the current page and its first linked alias is resolved to a URL.
 * That page is then fetched, mapped to component templates and handed to the shared schedule view
 * model, whose component flow is collected in init and republished. Picking a category fetches
 * that node's page directly, and picking a filter option changes the schedule's selected day and
 * reloads. Only one tab-link subscription is held at a time, so a newer request disposes the
 * earlier one.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Some
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.BasicPageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2 as PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.domain.model.LinkTarget
import com.veltavo.plus.domain.model.LogoModel
import com.veltavo.plus.domain.model.ModelActionHandler
import com.veltavo.plus.domain.usecases.GetContentByAliasUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.main.ui.components.mappers.PageTemplateMapper
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Per-tab counters back the page index overrides, and categoryIndex decides which URL a reload
 * resolves to.
 */
class TaxonomiesTabViewModel(
    private val getLinkUseCase: GetContentByAliasUseCase,
    private val contentFeature: ContentFeature,
    private val categoriesBarExtractor: TaxonomyMapper,
    val schedulePageDayViewModel: ScheduleViewModel,
    private val brandingLogoMapper: VideoCardSubtitleMapper,
    private val dynamicLogoRegistrationUpdater: ModelActionHandler,
    private val dispatcherProvider: CoroutineDispatchers,
) : PageViewModel() {

    private val pageIndexLiveData: MutableLiveData<Int> = MutableLiveData()

    private var linkDisposable: Disposable? = null

    private lateinit var currentUrl: String
    private lateinit var categoriesBar: PageItem
    private var pageOffset: Int = 0

    private var selectedTabIndex: Int = 0
    /**
     * Keyed by selectedTabIndex; a tab's count starts at 2 when it is first read or when the tab
     * is selected.
     */
    private val tabVisitCounts: MutableMap<Int, Int> = mutableMapOf()

    var refreshRequested: Boolean = false
    private val refreshEvents: SingleEventLiveData<Unit> = SingleEventLiveData()
    private var taxonomyEnabled: Boolean = false
    private var currentPage: Page? = null
    private var categoryIndex: Int = 0

    val refreshEventsLiveData: LiveData<Unit>
        get() = refreshEvents

    /**
     * Every list the schedule view model emits becomes this view model's components and is
     * published, so loadComponents calls on it also reach the UI through this collector.
     */
    init {
        viewModelScope.launch(dispatcherProvider.default) {
            schedulePageDayViewModel.componentsFlowPublic.collect { list ->
                components = list
                componentBundle.tabbedPageTabsComponentFilter.pageComponents = list
                publishComponentList(list)
            }
        }
    }

    /**
     * With categoryIndex 0 the link's own first valid route URL is used, even if empty; with
     * categoryIndex 2 the URL of the bar's third node is used instead, falling back to "" if the
     * bar has no collection. The result is also stored as currentUrl.
     */
    private fun resolveTabUrl(link: Link): String = (
        link.buildTaxonomyNode().pageUrl.takeIf { isFirstCategory() }
            ?: categoriesBar.collection?.items?.get(index = categoryIndex)?.taxonomyNode?.pageUrl
            ?: ""
        ).also { currentUrl = it }

    /**
     * Returns the list from the schedule view model, or the current components unchanged when the
     * day template cannot be mapped, so the stream always emits a list to publish.
     */
    private fun loadSchedulePage(pageItem: PageItem, page: Page, clearData: Boolean): List<ComponentTemplate> {
        val isSchedulePage = page.component?.id == "schedule-page"

        // Also replaces the categoriesBar field, which later category selections prepend to their
        // pages.
        val pageWithCategoriesBar = appendCategoriesBar(pageItem, page)
        val finalPage: Page? = if (isSchedulePage) {
            val selectedDay = schedulePageDayViewModel.selectedDay
            PageTemplateMapper(newPageId = "schedule-day-page", template = pageWithCategoriesBar).mapTemplate(
                params = selectedDay,
            )
        } else {
            pageWithCategoriesBar
        }

        if (finalPage != null) {
            val componentTemplates = componentBundle.pageMapper.createPagesFromItems(
                page = finalPage,
                pageLoadRequest = PageLoadRequest(targetPage = currentUrl),
            )

            onComponentsLoaded(componentTemplates)
            return schedulePageDayViewModel.loadComponents(componentTemplates, clearData)
        } else {
            Timber.e(Throwable("Schedule day not found"))
            return this.components
        }
    }

    /**
     * indexOf gives -1 for a node not in the bar, which isFirstCategory treats like index 0; the 0
     * fallback applies only when the bar has no collection.
     */
    override fun handleComponentItem(component: ComponentTemplate, item: Any, renderer: ComponentRenderer?) {
        if (component.componentId == "taxonomy-container") {
            this.categoryIndex = categoriesBar.collection?.items?.map { it.taxonomyNode }?.indexOf(item as TaxonomyNode) ?: 0
            selectTaxonomy(item as TaxonomyNode)
        } else if (item is FilterOption) {
            schedulePageDayViewModel.selectedDay = item.parameter
            reloadTaxonomyPage()
        } else {
            super.handleComponentItem(component, item, renderer)
        }
    }

    /**
     * Tags the first component with currentUrl, so currentUrl must already be set or this throws.
     */
    override fun onComponentsLoaded(lunaComponents: List<ComponentTemplate>) {
        componentBundle.tabbedPageTabsComponentFilter.pageComponents = lunaComponents
        components = lunaComponents
        lunaComponents.firstOrNull()?.filterIds?.add(currentUrl)
    }

    override fun getPageLoaderFactory(): PageLoaderFactory = BasicPageLoaderFactory(
        PageLoaderParams(
            requestTransformer = { requestTransformer() },
            onPageRefreshedCallback = ::onPageLoaded,
            compositeDisposable = disposables,
        ),
    )

    /**
     * The loaded components are not used; every refresh from the loader triggers a full taxonomy
     * reload that clears data.
     */
    private fun onPageLoaded(lunaComponents: List<ComponentTemplate>) {
        refreshRequested = true
        reloadTaxonomyPage(clearData = true)
    }

    /**
     * A given page replaces currentPage, so a null pageArg keeps the logo and later reloads based
     * on the previous page.
     */
    override fun refreshPage(pageLoadRequest: PageLoadRequest, pageArg: Page?, clearData: Boolean) {
        pageArg?.let { currentPage = it }
        val mobileLogoUrl = currentPage?.cmpBrandLogoMobile?.src
        val tvLogoUrl = currentPage?.cmpBrandLogoCTV?.src
        val logoUrl = brandingLogoMapper.toSubtitle(Pair(mobileLogoUrl, tvLogoUrl))
        val id = currentPage?.id.orEmpty()
        // A blank mapped logo URL registers Close for the page id; anything else registers a web
        // target.
        val target = when {
            logoUrl.isBlank() -> LinkTarget.Close
            else -> LinkTarget.Web(logoUrl)
        }
        viewModelScope.launch(
            dispatcherProvider.default,
        ) { dynamicLogoRegistrationUpdater.handle(LogoModel(alias = id, target = target)) }

        // Clearing data also returns the category to the first one, so the next reload resolves
        // the link's own URL.
        if (clearData) {
            categoryIndex = 0
            pageOffset = 0
            pageIndexLiveData.value = 0
        }

        super.refreshPage(pageLoadRequest, pageArg, clearData)
    }

    fun refreshTabs() {
        val componentList = schedulePageDayViewModel.toggleShowAll()
        publishComponentList(componentList)
    }

    /**
     * currentUrl is lateinit, so reading this before any URL was resolved or stored throws.
     */
    override val currentRequest: PageLoadRequest get() = PageLoadRequest(targetPage = currentUrl)

    override fun onRenderersUpdated(componentRenderers: List<ComponentRenderer>) {
        refreshEvents.value = Unit
        super.onRenderersUpdated(componentRenderers)
    }

    override fun usesFilterState(): Boolean = taxonomyEnabled

    /**
     * getOrPut stores the default, so reading an unseen tab records 2 for it.
     */
    override fun getPageIndex(): Int = tabVisitCounts.getOrPut(selectedTabIndex) { 2 }

    /**
     * The collection items are copied into a new list, so the stored bar does not share its item
     * list with pageItem.
     */
    private fun appendCategoriesBar(pageItem: PageItem, page: Page): Page {
        val items = (pageItem.collection?.items ?: listOf()).toMutableList()
        categoriesBar = pageItem.copy(collection = pageItem.collection?.copy(items = items))
        val pageItems = page.items.toMutableList().also { it.add(0, categoriesBar) }
        return page.copy(items = pageItems)
    }

    private fun reloadTaxonomyPage(clearData: Boolean = false) {
        linkDisposable?.dispose()
        // Any earlier tab-link request is disposed before a new reload starts, so two reloads
        // never both publish; the alias chain goes into disposables and into linkDisposable.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            (categoriesBarExtractor.create(currentPage) as? Some<PageItem>)?.t?.let { categoriesBar ->
                val firstLink = currentPage?.items?.firstOrNull { it.link != null }?.link
                firstLink?.alias?.let { alias ->
                    linkDisposable?.dispose()
                    // The lambda's categoriesBar is the freshly built bar; the field of that name
                    // is only updated inside loadSchedulePage.
                    linkDisposable = getLinkUseCase.getContentByAlias(alias)
                        .map { link -> resolveTabUrl(link) }
                        .flatMap { url -> contentFeature.getPageFromUrl(url) }
                        .map { page -> loadSchedulePage(categoriesBar, page, clearData) }
                        .compose(requestTransformer())
                        .subscribe(::publishComponentList, ::logTabLinkError)
                        .addTo(disposables)
                }
            }
        }
    }

    /**
     * True also before any bar was built, which keeps resolveTabUrl from reading an uninitialized
     * categoriesBar.
     */
    private fun isFirstCategory(): Boolean = categoryIndex <= 0 || !this::categoriesBar.isInitialized

    private fun selectTaxonomy(taxonomyNode: TaxonomyNode) {
        // Selecting a tab resets its visit count to 2, so paging restarts for that category.
        selectedTabIndex = categoriesBar.collection?.items?.indexOfFirst { it.taxonomyNode == taxonomyNode } ?: 0
        tabVisitCounts[selectedTabIndex] = 2

        linkDisposable?.dispose()
        // An empty pageUrl leaves linkDisposable null after disposing the old request, so no page
        // is loaded.
        linkDisposable = taxonomyNode.pageUrl.takeIf { link -> link.isNotEmpty() }?.let { url ->
            contentFeature
                .getPageFromUrl(url)
                .map { page -> buildPageWithCategories(url, page) }
                .doOnSuccess { stackedPages -> selectTaxonomyNode(taxonomyNode, stackedPages) }
                .compose(requestTransformer())
                .subscribe({ newComponents -> storeCurrentUrl(url, newComponents) }, ::logTabLinkError)
                .addTo(disposables)
        }
    }

    /**
     * Relies on categoriesBar already being set by an earlier schedule load.
     */
    private fun buildPageWithCategories(pageUrl: String, page: Page): List<ComponentTemplate> {
        val pageItems = page.items.toMutableList().also {
            it.add(0, categoriesBar)
        }

        val stackedPage = page.copy(items = pageItems)

        return componentBundle.pageMapper.createPagesFromItems(
            page = stackedPage,
            pageLoadRequest = PageLoadRequest(targetPage = pageUrl),
        )
    }

    /**
     * When the bar component holds this node, its filterIds are reduced to the node's URL alone,
     * marking it as the selected category; the components are then loaded and published through
     * the schedule view model.
     */
    private fun selectTaxonomyNode(
        taxonomyNode: TaxonomyNode,
        newComponents: List<ComponentTemplate>,
    ) {
        newComponents.firstOrNull()?.componentItems?.firstOrNull {
            it.taxonomyNode == taxonomyNode
        }?.let {
            newComponents.first().filterIds.run {
                clear()
                add(taxonomyNode.pageUrl)
            }
        }

        schedulePageDayViewModel.loadComponents(
            lunaComponents = newComponents,
            publishComponentList = true,
        )
    }

    /**
     * Publishes the stored components list, which the init collector keeps in step with the
     * schedule view model's emissions.
     */
    private fun storeCurrentUrl(pageUrl: String, newComponents: List<ComponentTemplate>) {
        currentUrl = pageUrl
        publishComponentList(components)
    }

    private fun logTabLinkError(e: Throwable) {
        Timber.e(e, "Failed to get tab link")
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The first increment for a tab gives 3, since an unseen tab starts from 2.
     */
    override fun incrementPageIndex() {
        tabVisitCounts[selectedTabIndex] = tabVisitCounts.getOrPut(selectedTabIndex) { 2 } + 1
    }

    /**
     * Missing id and title become empty strings, and the node carries no images.
     */
    private fun Link.buildTaxonomyNode(): TaxonomyNode = TaxonomyNode(
        id = this.id.orEmpty(),
        name = this.title.orEmpty(),
        images = listOf(),
        pageUrl = getTaxonomyLink().orEmpty(),
    )

    /**
     * Only the first route is checked; if it is not Route.Valid the result is null, which
     * buildTaxonomyNode turns into an empty URL.
     */
    private fun Link.getTaxonomyLink(): String? = (this.linkedContentRoutes.firstOrNull() as? Route.Valid)?.url

    companion object
}
