/*
 * Coordinates loading and rendering of a page for an observing view. Load requests are wrapped as
 * alias or unfiltered requests, remembered as the current page and emitted on pageLoadEvents,
 * while fetched pages arrive through renderPage into pageData. Template engine progress goes into
 * handleTemplateEvent, which updates the list, error and template state. Failures from either path
 * go through handleError, which picks an error state from connectivity and the mapped error type.
 * A login state subscription records changes so that the next load can force a refresh.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.analytics.PageShown
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.domain.Switch2 as Switch
import com.veltavo.luna.core.models.presentation.ListState
import com.veltavo.luna.core.models.presentation.PageState
import com.veltavo.luna.core.models.presentation.events.PresentationEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.mappers.ThrowableMapper
import com.veltavo.luna.presentation.interfaces.PresentationMarker
import com.veltavo.luna.presentation.viewmodel.PageLoadMode as PageRequest
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.PageFactoryRegistry
import com.veltavo.luna.templateengine.PageRenderState
import com.veltavo.luna.templateengine.TemplateState
import com.veltavo.luna.templateengine.ViewComponentFactory
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class LunaPageViewModel(
    private val pageAbstractFactory: PageFactoryRegistry,
    private val lunaErrorMapper: ThrowableMapper,
    private val autoRotationHelper: PresentationMarker,
    private val userAnalyticsFeature: AnalyticsFeature,
    private val authFeature: LoginFeature,
    private val connectivityProvider: ConnectivityProvider,
) : ViewModel() {

    // region Private Variables
    private var currentPage: PageRequest? = null
    private val pageState = MutableLiveData<ListState>()
    private val pageLoadRequests = SingleEventLiveData<PageLoadRequest>()
    /**
     * Set to true on a successful render and to false in handleError; computeTemplateState reads
     * it to choose between the busy and idle states.
     */
    private val loading = MutableLiveData<Boolean>()
    /**
     * Set only on a successful render, when showLoadingOnFirstLoad is true and this holder's value
     * is still null.
     */
    private val reloadEvents = SingleEventLiveData<Unit>()
    /**
     * Starts at Loading and is nullable because handlePageEvent posts null for a video error
     * without a throwable.
     */
    private val pageErrorState = MutableLiveData<PageState?>(PageState.Loading)

    private val presentationEvents = SingleEventLiveData<PresentationEvent>()
    private val templateState = MutableLiveData<TemplateState>()
    private val pageRenderEvents = SingleEventLiveData<Page>()
    /**
     * Holds the last page so loadPageRequest can replay it onto pageRenderEvents before a new
     * load.
     */
    private val pageData = SingleEventLiveData<Page>()
    /**
     * Pairs the request with whether the load should refresh.
     */
    private val pageLoadEvents = SingleEventLiveData<Pair<PageLoadRequest, Boolean>>()
    private val refreshEvents = SingleEventLiveData<Unit>()
    /**
     * Overwritten by every loadPageRequest call.
     */
    private var showLoadingOnFirstLoad = true

    /**
     * Passed into each page loader, so loader subscriptions end when onCleared clears it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Login state snapshot taken at construction; later emissions are compared against it.
     */
    private var currentState: Switch = authFeature.getUserLoginState()
    private var stateChanged = false

    // Remembers a login state change so the next page load can force a refresh
    val subscription = authFeature.observeUserLoginState().subscribe { state ->
        if (state != currentState) {
            // The flag stays set until loadPageRequest or setStateChanged resets it.
            stateChanged = state != currentState
            currentState = state
        }
    }
    // endregion

    // region Page Loading
    fun toPageRequest(request: PageLoadRequest): PageRequest {
        // A request whose hook type is ALIAS becomes Alias; any other hook type becomes
        // Unfiltered.
        return if (request.pageLoadedHookType == TemplateType.ALIAS) {
            PageRequest.Alias(request)
        } else {
            PageRequest.Unfiltered(request)
        }
    }

    fun setCurrentPage(y: PageRequest?) {
        currentPage = y
    }

    fun setStateChanged(changed: Boolean) {
        stateChanged = changed
    }

    /**
     * If a page is supplied, it is shown directly and nothing is loaded. Otherwise the cached page
     * may be replayed, and then a load event is emitted. The PageShown event is tracked in both
     * cases.
     */
    fun loadPageRequest(pageLoadRequest: PageLoadRequest, showLoading: Boolean, page: Page?, postToRenderEvents: Boolean, forceRefresh: Boolean) {
        showLoadingOnFirstLoad = showLoading
        currentPage = toPageRequest(pageLoadRequest)
        if (page == null) {
            val currentData = pageData.value
            if (postToRenderEvents && currentData != null) {
                pageRenderEvents.setValue(currentData)
            }
            // A login change counts only if the request opts in. For example, with a changed
            // login, forceRefreshOnLoginChange false and forceRefresh false, the load runs without
            // a refresh.
            setStateChanged(isStateChanged() && pageLoadRequest.forceRefreshOnLoginChange)
            loadPage(pageLoadRequest, forceRefresh || isStateChanged())
            // Cleared after use so that one login change forces at most one refresh.
            setStateChanged(false)
        } else {
            pageData.setValue(page)
        }

        userAnalyticsFeature.trackEvent(PageShown(), pageLoadRequest)
    }

    /**
     * By default this reuses the current page's request; if there is no request and no current
     * page, nothing happens. It only emits an event for an observer and does not fetch anything
     * itself.
     */
    fun loadPage(pageRequest: PageLoadRequest? = currentPage?.pageLoadRequest, refreshPage: Boolean = false) {
        pageRequest?.let {
            setCurrentPage(toPageRequest(it))
            pageLoadEvents.setValue(Pair(it, refreshPage))
        }
    }

    fun renderPage(page: Page) {
        pageData.setValue(page)
    }

    fun <UP> requestTransformer(): SingleTransformer<UP, UP> {
        return RequestTransformer()
    }

    /**
     * Builds a new loader on each call from the current request; its result reaches renderPage.
     * Does nothing when there is no current page.
     */
    fun reloadCurrentPage() {
        currentPage?.let { request ->
            PageLoaderFactory(PageLoaderParams(::requestTransformer, ::renderPage, disposables))
                .createLoader(request.pageLoadRequest).load()
        }
    }
    // endregion

    // region Page Template
    fun handleTemplateEvent(event: PageRenderState) {
        // Loading shows the initial list; Success records the item counts; Failed goes through
        // handleError; NewRequest forwards the request to observers.
        when(event) {
            is PageRenderState.Loading -> {
                pageState.setValue(ListState.Initial)
                pageErrorState.setValue(PageState.Loading)
                templateState.setValue(event.loadingState)
            }
            is PageRenderState.Success -> {
                pageState.setValue(
                    ListState.Loaded(event.numberOfEmptyItems, event.numberOfNonEmptyItems)
                )
                pageErrorState.setValue(PageState.Loading)
                templateState.setValue(TemplateState.NoneState)
                // loading is marked true here, so a later subscription through RequestTransformer
                // computes the busy template state.
                loading.setValue(true)
                if (showLoadingOnFirstLoad && reloadEvents.value == null) {
                    reloadEvents.setValue(Unit)
                }
            }
            is PageRenderState.Failed -> {
                handleError(event.exception)
            }
            is PageRenderState.NewRequest -> {
                pageLoadRequests.setValue(event.pageLoadRequest)
            }
        }
    }

    /**
     * Only video fetching errors are handled; any other event is ignored.
     */
    fun handlePageEvent(lunaPageEvent: PresentationEvent) {
        if (lunaPageEvent is PresentationEvent.VideoFetchingError) {
            pageErrorState.setValue(lunaPageEvent.throwable?.let {
                PageState.VideoError(it) })
        }
    }

    /*
     * Handles request life cycle events (before we get the actual Page Data)
     */
    inner class RequestTransformer<UP> : SingleTransformer<UP, UP> {
        /**
         * Work is subscribed on the IO scheduler and results are observed on the main thread, so
         * doOnError can call setValue. doOnSubscribe runs on the thread that subscribes, so that
         * thread must be the main thread.
         */
        override fun apply(upstream: Single<UP>): SingleSource<UP> {
            return upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    pageState.setValue(ListState.Initial)
                    pageErrorState.setValue(PageState.Loading)
                    templateState.setValue(computeTemplateState())
                }
                .doOnError {
                    handleError(it)
                }
        }
    }

    /**
     * When offline, the state is Empty whatever the error. When online, a mapped LunaError becomes
     * HttpError and anything else goes to toUnknownError. For example, a non-Luna error while
     * connected becomes Unknown.
     */
    fun handleError(error: Throwable) {
        val domainError =  lunaErrorMapper.map(error)
        val newState = if (!connectivityProvider.isConnected()) {
            PageState.Empty
        } else {
            if (domainError is LunaError) {
                PageState.HttpError(domainError)
            } else {
                toUnknownError(error)
            }
        }
        pageErrorState.setValue(newState)
        // Resets the list to Loading and clears loading, so the next subscription computes the
        // idle template state.
        pageState.setValue(ListState.Loading)
        templateState.setValue(TemplateState.NoneState)
        loading.setValue(false)
    }

    // endregion

    // region Live Data Accessors
    fun isStateChanged(): Boolean {
        return stateChanged
    }

    fun getCurrentPage(): PageRequest? {
        return currentPage
    }

    fun getReloadEvents(): LiveData<Unit> {
        return reloadEvents
    }

    /**
     * Looks up a view component factory by id; the result is null when the registry has no match.
     */
    fun getPageComponent(pageComponentId: String): ViewComponentFactory? {
        return pageAbstractFactory.findPageFactory(pageComponentId)
    }

    fun getRefreshEvents(): LiveData<Unit> {
        return refreshEvents
    }

    fun getTemplateState(): LiveData<TemplateState> {
        return templateState
    }

    fun getPageErrorState(): LiveData<PageState?> {
        return pageErrorState
    }

    fun getPageLoadRequests(): LiveData<PageLoadRequest> = pageLoadRequests
    fun getPageState(): LiveData<ListState> {
        return pageState
    }

    // endregion

    fun toUnknownError(error: Throwable): PageState {
        return if (!connectivityProvider.isConnected()) {
            Timber.e("no_network Luna throwable message: ${error.message} cause: ${(error as Throwable).cause}")
            PageState.Empty
        } else {
            PageState.Unknown(error)
        }
    }

    fun computeTemplateState(): TemplateState {
        // A loading value of true gives the busy state; false or a value never set gives the idle
        // state.
        return if (loading.value == true) TemplateState.ActiveState.BusyState else TemplateState.ActiveState.IdleState
    }

    fun getPageLoadEvents(): LiveData<Pair<PageLoadRequest, Boolean>> = pageLoadEvents

    fun getPageData(): LiveData<Page> = pageData

    fun getPageRenderEvents(): LiveData<Page> = pageRenderEvents

    fun getLoading(): LiveData<Boolean> = loading


    /**
     * Disposes page loader subscriptions when the view model is cleared; the login subscription is
     * held separately and disposed here too.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        subscription.dispose()
    }

}
