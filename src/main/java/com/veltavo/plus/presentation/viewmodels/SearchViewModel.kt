/*
 * Drives the search screen by turning the current query into either a landing or a results page
 * request, both built from remotely fetched search targets. Typed text goes through a 200 ms
 * debounce into debouncedQuery, while submitQuery sets the query that pageRequest maps. When a
 * page loads, one-shot events tell the screen whether it shows results, the unchanged landing page
 * or a reload after a submission. commitPendingPage reports a search page view for the last query
 * and then resets the page counter. The request objects are lateinit, so fetchSearchTargets must
 * finish before any query is mapped.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.core.models.presentation.ListState
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.GetSearchConfigUseCase
import com.veltavo.plus.domain.usecases.SearchTargetLinks
import com.veltavo.plus.infrastructure.deeplink.DeepLinkState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SearchViewModel(
    private val searchTargetLinkUseCase: GetSearchConfigUseCase,
    private val analyticsService: CompositeAnalyticsTracker
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val _pageReloadEvent = SingleEventLiveData<Unit>()
    val pageReloadEvent: LiveData<Unit> get() = _pageReloadEvent
    private val _targetsReadyEvent = SingleEventLiveData<Unit>()
    val targetsReadyEvent: LiveData<Unit> get() = _targetsReadyEvent
    private val _unchangedEvent = SingleEventLiveData<Unit>()
    val unchangedEvent: LiveData<Unit> get() = _unchangedEvent
    private val _resultsChangedEvent = SingleEventLiveData<Unit>()
    val resultsChangedEvent: LiveData<Unit> get() = _resultsChangedEvent
    /**
     * Holds the submitted query. Setting it while pageRequest is observed calls getPageRequest,
     * which needs both requests to be initialised.
     */
    private val searchObservable = MutableLiveData<String>()
    private val _pageLoadedEvent = MutableLiveData<Unit>()
    val pageLoadedEvent: LiveData<Unit> get() = _pageLoadedEvent
    private val _queryText = MutableLiveData<String>()
    val queryText: LiveData<String> get() = _queryText
    /**
     * Mapped lazily: getPageRequest runs only while something observes this LiveData.
     */
    val pageRequest: LiveData<PageLoadRequest> = searchObservable.map { query -> getPageRequest(query) }

    /**
     * Page views are tracked only when this is above 0. The code shown only ever resets it to 0.
     */
    var pendingPageIndex = 0
        private set

    private var trackingSent = false
    private var searchPending = false
    private var forceUnchanged = false
    private var lastSearchQuery: String? = null
    private var debounceDisposable: Disposable? = null
    /**
     * Callers push raw text here; the subscription made in init forwards each value that is
     * followed by 200 ms of quiet.
     */
    val queryDebounceSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()
    private val _debouncedQuery = MutableLiveData<String>()
    val debouncedQuery: LiveData<String> get() = _debouncedQuery

    lateinit var pageLandingRequest: PageLoadRequest
        private set
    private lateinit var pageResultRequest: PageLoadRequest

    init {
        subscribeToQueryDebounce()
    }

    fun getTemplateType(isTablet: Boolean): ItemClick {
        return if (isTablet) ItemClick.EmptyClickOne else ItemClick.EmptyClickTwo
    }

    /**
     * Mutates and returns one of the two shared request instances rather than building a new one,
     * so the equality checks in onPageLoaded compare against the same objects. For example, "cats"
     * sets contentFilter[query]=cats on the results request, and "" resets the landing request's
     * filter to an empty string.
     */
    fun getPageRequest(s: String): PageLoadRequest {
        if (s.isNotEmpty()) {
            pageResultRequest.contentFiltersMap["contentFilter[query]"] = s
            return pageResultRequest
        } else {
            pageLandingRequest.contentFiltersMap["contentFilter[query]"] = ""
            return pageLandingRequest
        }
    }

    private val _deeplinkPath = MutableLiveData<String>()
    val deeplinkPath: LiveData<String> get() = _deeplinkPath

    fun trackError(message: String, httpStatusCode: Int) {
        analyticsService.handleNoContentErrorEvent(
            message,
            ErrorPayload.ActionType.USER_FACING,
            httpStatusCode,
            EventCategory.GENERAL
        )
    }

    /**
     * The isInitialized guards keep this from throwing before the targets arrive. Because && binds
     * tighter than ||, forceUnchanged alone is enough to pick the unchanged event.
     */
    fun onPageLoaded(pageLoadState: ListState.Loaded) {
        _deeplinkPath.postValue(DeepLinkState.lastUrl)
        // An empty page moves the query into queryText and sets the query to "", which switches
        // pageRequest back to the landing request. setValue requires the main thread.
        if (pageLoadState.totalNonEmptyItems > 0) {
            _pageLoadedEvent.postValue(Unit)
            // The reload event fires once per submission, because the flag is cleared after the
            // first non-empty load.
            if (searchPending) {
                _pageReloadEvent.clear()
                searchPending = false
            }
        } else {
            _queryText.postValue(searchObservable.value.orEmpty())
            searchObservable.value = ""
        }
        when {
            ::pageLandingRequest.isInitialized && (pageRequest.value == pageLandingRequest) ||
                forceUnchanged -> _unchangedEvent.clear()
            ::pageResultRequest.isInitialized && (pageRequest.value == pageResultRequest) ->
                _resultsChangedEvent.clear()
        }
    }

    /**
     * The commit must run before the query is overwritten, so the page view is tracked against the
     * previously submitted query, not the new one.
     */
    fun submitQuery(query: String) {
        analyticsService.setScreenGroup(query)
        commitPendingPage(isUserCommittedQuery = true)
        searchObservable.value = query
        searchPending = true
    }

    /**
     * When set, a loaded page is reported as unchanged regardless of the
     * current page request.
     */
    fun setForceUnchanged(force: Boolean) {
        forceUnchanged = force
    }

    fun updateScreenGroup(screenGroup: String) {
        analyticsService.setScreenGroup(screenGroup)
    }

    /**
     * Clearing first disposes any fetch still in flight, so only the latest config is applied. The
     * result is delivered on the main thread.
     */
    fun fetchSearchTargets(isTablet: Boolean) {
        disposables.clear()
        searchTargetLinkUseCase.getSearchConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { applySearchTargets(isTablet, it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun applySearchTargets(
        isTablet: Boolean,
        it: SearchTargetLinks
    ) {
        // Both requests use the same template type, so they differ only in their target page.
        pageLandingRequest = PageLoadRequest(targetPage = it.searchLanding, pageLoadRequestContext = getTemplateType(isTablet))
        pageResultRequest = PageLoadRequest(targetPage = it.searchResults, pageLoadRequestContext = getTemplateType(isTablet))
        _targetsReadyEvent.clear()
    }

    /**
     * This subscription is kept outside disposables because fetchSearchTargets clears disposables,
     * which would otherwise end the debounce.
     */
    private fun subscribeToQueryDebounce() {
        debounceDisposable = queryDebounceSubject
            .debounce(200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { publishDebouncedQuery(it) }
    }

    private fun publishDebouncedQuery(query: String) {
        _debouncedQuery.value = query
    }

    fun trackUserFacingError(errorMessage: String) {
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
        disposables.clear()
        debounceDisposable?.dispose()
    }

    /**
     * @param isUserCommittedQuery when true, the submitted query is used instead of the debounced one
     */
    fun commitPendingPage(isUserCommittedQuery: Boolean = false) {
        // Picks the submitted query for a user commit and the debounced text otherwise. Tracking
        // is skipped when no query exists, and the counters are reset either way.
        val nextQueryToCommit =
            (if (isUserCommittedQuery) searchObservable.value else debouncedQuery.value)
        lastSearchQuery = nextQueryToCommit
        if (pendingPageIndex > 0 && !trackingSent && nextQueryToCommit != null) {
            analyticsService.trackSearchPageView(nextQueryToCommit, pendingPageIndex)
        }
        pendingPageIndex = 0
        trackingSent = false
    }

    companion object
}
