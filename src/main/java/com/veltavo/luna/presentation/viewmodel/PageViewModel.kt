package com.veltavo.luna.presentation.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.presentation.events.PresentationEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pagerequesters.PageRequesterFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageBuilder
import com.veltavo.luna.templateengine.TemplateState
import com.veltavo.luna.templateengine.focus.FocusController
import com.veltavo.luna.templateengine.pagination.InfiniteScrollHandler
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.newCommons.SingleEventLiveData
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The view model behind a [com.veltavo.luna.templateengine.PageTemplateView]: loads the page of a
 * request, builds its component templates and their renderers, pages and refreshes components,
 * and hands page requests from the components on to the host. Subclasses share its collaborators
 * through [componentBundle].
 */
open class PageViewModel : ViewModel(), KoinComponentBase {

    val componentBundle: LunaPageViewModelParameters by inject()

    open val refreshEnabled: Boolean = false

    private val pageBuilder: PageBuilder by inject()
    private val getCollectionUseCase: GetCollectionUseCase by inject()
    private val paginationHandler = InfiniteScrollHandler()

    val focusHelper: FocusController by inject()

    val disposables = CompositeDisposable()

    private var lastRequest: PageLoadRequest? = null

    /** The request the page shows; subclasses may build it from their own state. */
    open val currentRequest: PageLoadRequest?
        get() = lastRequest

    var components: List<ComponentTemplate> = emptyList()

    private val componentsFlow = MutableStateFlow<List<ComponentTemplate>>(emptyList())

    private val rendererList = MutableLiveData<List<ComponentRenderer>>()
    val renderers: LiveData<List<ComponentRenderer>> = rendererList

    val refreshEvent = SingleEventLiveData<Unit>()

    val templateState = MutableStateFlow<TemplateState>(TemplateState.NoneState)

    val events = MutableSharedFlow<PresentationEvent>(extraBufferCapacity = 1)

    /** Turns a selected item (a show, a video, a channel, a link) into the request of its page, on [pageRequestEvents]. */
    private val pageRequesterFactory by lazy { PageRequesterFactory(get()) }

    private val pageRequestEvents get() = pageRequesterFactory.pageLoadEvent

    fun getComponentsFlow(): Flow<List<ComponentTemplate>> = componentsFlow

    fun getPageRequestEvents(): LiveData<PageLoadRequest> = pageRequestEvents

    fun emitPageLoadRequest(pageLoadRequest: PageLoadRequest) {
        pageRequestEvents.value = pageLoadRequest
    }

    fun notifyRefresh() {
        refreshEvent.value = Unit
    }

    /** The request's loader loads the page: a given page as it stands, otherwise the page of the request is fetched. */
    open fun refreshPage(pageLoadRequest: PageLoadRequest, page: Page?, isUserDriven: Boolean) {
        lastRequest = pageLoadRequest
        getPageLoaderFactory().createLoader(pageLoadRequest).load(page)
    }

    /** Loaders of this page's requests; subclasses may load and build components their own way. */
    open fun getPageLoaderFactory(): PageLoaderFactory2 =
        PageLoaderFactory(PageLoaderParams({ requestTransformer() }, ::onPageLoaded, disposables))

    open fun usesFilterState() = false

    open fun getPageIndex() = 0

    open fun incrementPageIndex() {}

    /** Called with the renderers each time the component list is published. */
    protected open fun onRenderersUpdated(componentRenderers: List<ComponentRenderer>) {}

    /** Loads the current request's page again; nothing happens before a first request. */
    fun loadPage() {
        currentRequest?.let { refreshPage(it, null, false) }
    }

    private fun onPageLoaded(page: Page) {
        val request = currentRequest ?: return
        onComponentsLoaded(pageBuilder.createPagesFromItems(page, request))
    }

    open fun onComponentsLoaded(lunaComponents: List<ComponentTemplate>) {
        components = lunaComponents
        publishComponentList(lunaComponents)
    }

    /** Published on the main thread, where its observers read it: a list published from another thread is handed there. */
    fun publishComponentList(lunaComponents: List<ComponentTemplate>) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidSchedulers.mainThread().scheduleDirect { publishComponentList(lunaComponents) }
            return
        }
        componentsFlow.value = lunaComponents
        rendererList.value = lunaComponents.flatMap { it.components }
        onRenderersUpdated(rendererList.value.orEmpty())
    }

    /** A request handed in as an item opens that page, as does a content item selected in a component; other items are the subclasses' own. */
    fun handleRendererItem(componentRenderer: ComponentRenderer, item: Any) {
        handleComponentItem(componentRenderer.parentComponent, item, componentRenderer)
    }

    open fun handleComponentItem(lunaComponent: ComponentTemplate, item: Any, componentRenderer: ComponentRenderer?) {
        if (item is PageLoadRequest) emitPageLoadRequest(item)
        else currentRequest?.let { runCatching { pageRequesterFactory.create(lunaComponent, item).requestWith(it) }.onFailure { Timber.e(it) } }
    }

    /** Reloads the component's collection, replacing its items. */
    fun refreshComponent(component: ComponentTemplate) {
        component.loadCollection(
            ComponentTemplate.RequestDataParams(ComponentTemplate.RefreshType.REFRESH, mutableMapOf()),
            getCollectionUseCase,
            pageBuilder,
            requestTransformer()
        ) { applyCollection(component, it, overwrite = true) }
    }

    /** Loads the component's next page and appends its items (only the last component pages on scroll). */
    fun requestPagination(component: ComponentTemplate?, requestType: PaginationListener.RequestType) {
        component ?: return
        paginationHandler.onPaginationRequest(component, requestType, components) { target, params, _ ->
            target.loadCollection(
                ComponentTemplate.RequestDataParams(ComponentTemplate.RefreshType.PAGINATION, params.toMutableMap()),
                getCollectionUseCase,
                pageBuilder,
                requestTransformer()
            ) { applyCollection(target, it, overwrite = false) }
        }
    }

    private fun applyCollection(component: ComponentTemplate, collection: Collection2, overwrite: Boolean) {
        component.pageInfo = collection.collectionRecommendations
        component.pagination = collection.pagination
        component.addCollectionItems(collection.items, overwrite)
        publishComponentList(components)
    }

    /** The component bound last takes the focus when the page is shown again. */
    fun onCollectionSelected(collectionId: String) {
        focusHelper.setFocusedId(collectionId)
    }

    /**
     * Requests run off the main thread and report their state: busy while one runs, idle after,
     * and a rendering error when one fails.
     */
    fun <UP> requestTransformer(): SingleTransformer<UP, UP> = SingleTransformer { upstream: Single<UP> ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { templateState.value = TemplateState.ActiveState.BusyState }
            .doOnSuccess { templateState.value = TemplateState.ActiveState.IdleState }
            .doOnError {
                templateState.value = TemplateState.NoneState
                events.tryEmit(PresentationEvent.PageRenderingError(it))
            }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        components.forEach { it.cancelJobs() }
    }
}
