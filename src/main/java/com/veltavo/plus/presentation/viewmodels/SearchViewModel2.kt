/*
 * Turns search-bar text into page load requests and reports search activity to analytics. Text
 * from the reducer state waits debounceMillis, is emitted on searchFlow, then becomes the current
 * query, which pageRequestLiveData maps to the results request (non-empty) or the landing request
 * (empty). requestSearchTargetLink must succeed before any query is mapped, since getPageRequest
 * reads the lateinit requests it builds. onPageLoaded answers each load by posting data-loaded or
 * empty-state values and clearing one of the single events, chosen by which request is current.
 * Page-view tracking is armed by trackSearchResults through currentSearchPage and consumed and
 * reset by resolveSearchText.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import com.veltavo.luna.core.models.presentation.ListState
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.repositories.SessionRepository
import com.veltavo.plus.domain.usecases.GetSearchConfigUseCase
import com.veltavo.plus.dboard.presentation.viewmodel.DashboardViewModel
import com.veltavo.plus.infrastructure.deeplink.DeepLinkState
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.searchbar.presentation.viewmodel.SearchBarViewModelContract
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageViewHolder
import com.veltavo.searchbar.presentation.state.SearchBarState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The dashboard and search-bar view models are handed viewModelScope in init; debounceMillis
 * defaults to 200 ms.
 */
class SearchViewModel2(
    private val coroutineContextProvider: CoroutineDispatchers,
    private val searchBarReducer: MviStore<SearchBarAction, SearchBarState>,
    private val dboardViewModel: DashboardViewModel,
    searchBarViewModel: SearchBarViewModelContract,
    private val searchTargetLinkUseCase: GetSearchConfigUseCase,
    private val analyticsService: CompositeAnalyticsTracker,
    private val debounceMillis: Long = 200,
    val dboardFeatureConfigRepository: SessionRepository
) : ViewModel() {

    /**
     * Holds only the search-config subscription; it is cleared at the start of each
     * requestSearchTargetLink and in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cleared in onPageLoaded only when a first load is pending and the loaded page has items.
     */
    private val initialLoadEvent = SingleEventLiveData<Unit>()
    private val requestReadyEvent = SingleEventLiveData<Unit>()
    private val pageRefreshEvent = SingleEventLiveData<Unit>()
    private val resultsUpdatedEvent = SingleEventLiveData<Unit>()

    val requestReadyLiveData: LiveData<Unit>
        get() = requestReadyEvent
    val pageRefreshLiveData: LiveData<Unit>
        get() = pageRefreshEvent
    val resultsUpdatedLiveData: LiveData<Unit>
        get() = resultsUpdatedEvent

    /**
     * Assigned only in requestSearchTargetLink's success callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageResultRequest: PageLoadRequest

    lateinit var pageLandingRequest: PageLoadRequest
        private set

    private val searchQuery = MutableLiveData<String>()

    private val dataLoadedEvent = MutableLiveData<Unit>()
    private val emptyStateMessage = MutableLiveData<String>()
    /**
     * Set by each updateSearchText and reset after the next load that has items.
     */
    private var pendingFirstLoad = false

    val dataLoadedLiveData: LiveData<Unit>
        get() = dataLoadedEvent
    val emptyStateMessageLiveData: LiveData<String>
        get() = emptyStateMessage

    fun resolvePageType(expandTitle: Boolean) =
        if (expandTitle) {
            ItemClick.EmptyClickOne
        } else {
            ItemClick.EmptyClickTwo
        }

    /**
     * The mapping writes into the shared request's contentFiltersMap and returns that same
     * instance, so each new query re-emits a mutated object; "cats" stores "cats" under
     * contentFilter[query] of pageResultRequest.
     */
    val pageRequestLiveData: LiveData<PageLoadRequest> =
        searchQuery.map { query -> getPageRequest(query) }

    /**
     * An empty query selects the landing request and blanks its query filter so no earlier text is
     * left in it.
     */
    fun getPageRequest(query: String): PageLoadRequest =
        if (query.isNotEmpty()) {
            pageResultRequest.contentFiltersMap["contentFilter[query]"] = query
            pageResultRequest
        } else {
            pageLandingRequest.contentFiltersMap["contentFilter[query]"] = ""
            pageLandingRequest
        }


    private val searchFlow = MutableSharedFlow<String>()

    val searchTextFlow: Flow<String>
        get() = searchFlow

    private var currentSearchText: String? = null
    var forceRefresh: Boolean = false
    /**
     * Item count from trackSearchResults; above zero, the next resolveSearchText reports a search
     * page view.
     */
    var currentSearchPage: Int = 0
    var cancelNextSearchTracking: Boolean = false

    val dboardState = dboardViewModel.state
    val searchBarState = searchBarViewModel.state

    private val deepLinkUrl = MutableLiveData<String>()

    val deepLinkLiveData: LiveData<String>
        get() = deepLinkUrl

    init {
        observeSearchBarState()
        dboardViewModel.attachScope(viewModelScope)
        searchBarViewModel.bindScope(viewModelScope)
    }

    private fun observeSearchBarState() {
        viewModelScope.launch(coroutineContextProvider.main) {
            searchBarReducer.state.collect {
                onSearchTextChanged(it.text)
            }
        }
    }

    fun logError(message: String, httpCode: Int) {
        analyticsService.handleNoContentErrorEvent(
            message,
            ErrorPayload.ActionType.USER_FACING,
            httpCode,
            EventCategory.GENERAL
        )
    }

    fun trackSearchResults(searchModel: TabbedPageViewHolder.SearchFilterComponentModel, tabPosition: Int, positionClicked: Int) {
        // Arms the next page-view report, even when no query is set and nothing is tracked below.
        currentSearchPage = searchModel.getItemCountAtTab()

        searchQuery.value?.let { query ->
            val tabIndex = if (positionClicked >= 0) {
                positionClicked
            } else {
                searchModel.firstNonEmptyIndex
            }
            // Out-of-range indices give an empty list; with 3 collections, index 3 or -1 tracks no
            // items.
            val items = if (tabIndex >= 0 && tabIndex < searchModel.collections.size) {
                searchModel.collections[tabIndex].collection?.items
            } else {
                emptyList()
            }
            analyticsService.trackSearchResults(
                query,
                items,
                tabPosition,
                200
            )
        }
    }

    fun onPageLoaded(pageLoadState: ListState.Loaded) {
        deepLinkUrl.postValue(DeepLinkState.lastUrl)
        // With no items, the query text goes to the empty-state message and the query is set to
        // "", which maps back to the landing request.
        if (pageLoadState.totalNonEmptyItems > 0) {
            dataLoadedEvent.postValue(Unit)
            if (pendingFirstLoad) {
                initialLoadEvent.clear()
                pendingFirstLoad = false
            }
        } else {
            val value = searchQuery.value
            emptyStateMessage.postValue(value ?: "")
            searchQuery.value = ""
        }
        // forceRefresh routes to the page-refresh event even when the results request is current;
        // the isInitialized checks avoid throwing before the config has loaded.
        if ((this::pageLandingRequest.isInitialized && pageRequestLiveData.value == pageLandingRequest) || forceRefresh) {
            pageRefreshEvent.clear()
        } else if (this::pageResultRequest.isInitialized &&
            pageRequestLiveData.value ==
            pageResultRequest
        ) {

            resultsUpdatedEvent.clear()
        }
    }

    fun resetDboard() {
        dboardViewModel.reset()
    }

    fun resetSearchBar() {
        // Dispatching Empty goes through the reducer state, which observeSearchBarState turns into a
        // debounced text change.
        viewModelScope.launch(coroutineContextProvider.main) {
            searchBarReducer.dispatch(SearchBarState.Empty)
        }
    }

    /**
     * Earlier launches are not cancelled, so every text change is still emitted, each after its
     * own delay.
     */
    fun onSearchTextChanged(queryString: String) {
        viewModelScope.launch(coroutineContextProvider.main) {
            delay(debounceMillis)
            // searchFlow has no replay or buffer, so emit suspends until current collectors take
            // the value and is dropped when there are none.
            searchFlow.emit(queryString)
            // Reset refresh flag on each new emission
            forceRefresh = false
            updateSearchText(queryString)
        }
    }

    /**
     * resolveSearchText(true) reads searchQuery before the new query is assigned, so any page view
     * it reports belongs to the previous query; moving the assignment first would attribute it to
     * the new text.
     */
    suspend fun updateSearchText(query: String) {
        emitSearchText(query)
        resolveSearchText(true)
        searchQuery.value = query
        pendingFirstLoad = true
    }

    fun emitSearchText(query: String) {
        analyticsService.setScreenGroup(query)
    }

    /**
     * With currentValue false this waits on searchFlow.first(), which suspends until the next text
     * emission because the flow replays nothing.
     */
    fun refreshSearch() {
        viewModelScope.launch {
            resolveSearchText()
        }
    }

    /**
     * For "cats" with currentSearchPage 4 and tracking not cancelled, a page view for "cats" with
     * 4 is reported; both tracking fields are then reset on every call.
     */
    private suspend fun resolveSearchText(currentValue: Boolean = false) {
        val latestSearchText = if (currentValue) {
            searchQuery.value
        } else {
            // searchFlow.first() is the branch that can suspend here; the other branch reads
            // searchQuery directly.
            searchFlow.first()
        }
        currentSearchText = latestSearchText
        if (currentSearchPage > 0 &&
            !cancelNextSearchTracking
        ) {
            currentSearchText?.let { query ->
                analyticsService.trackSearchPageView(query, currentSearchPage)
            }
        }
        currentSearchPage = 0
        cancelNextSearchTracking = false
    }

    fun requestSearchTargetLink(expandTitle: Boolean) {
        // Clearing first disposes an in-flight config request, so only the latest call assigns the
        // requests.
        disposables.clear()
        searchTargetLinkUseCase.getSearchConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { searchTargetLinks ->
                    pageLandingRequest = PageLoadRequest(
                        "",
                        searchTargetLinks.searchLanding,
                        resolvePageType(expandTitle)
                    )
                    // Both requests share the expandTitle page type; on error, Timber logs it and
                    // neither request is assigned or signalled.
                    pageResultRequest = PageLoadRequest(
                        "",
                        searchTargetLinks.searchResults,
                        resolvePageType(expandTitle)
                    )
                    // Cleared only after both requests are assigned, so getPageRequest can read
                    // either one from here on.
                    requestReadyEvent.clear()
                },
                Timber::e
            )
            .addTo(disposables)
    }

    fun logUserFacingError(errorMessage: String) {
        analyticsService.trackError(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.API,
            ErrorCode.DEFAULT_ERROR.toString(),
            ErrorCode.DEVICE_ERROR.toString(),
            ErrorDisplayType.FULLSCREEN,
            errorMessage,
            null,
            ErrorPayload.Severity.ERROR,
            null,
            ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the config subscription so its callback cannot run after the ViewModel is
        // cleared.
        disposables.clear()
    }

    companion object
}
