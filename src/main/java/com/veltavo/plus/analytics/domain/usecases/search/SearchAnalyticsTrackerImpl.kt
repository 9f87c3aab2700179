/*
 * Reports search activity as analytics events. It sends a results event for each search response,
 * and an abandoned event when the search page is viewed with a non-empty term. Both go through
 * triggerSearchEvent, which fills a fresh payload, stamps the screen tracker's current path and
 * trail, and passes it to the analytics tracker. Result items become SearchResult entries through
 * mapSearchResults, which uses buildSearchMetadata to classify each item as video, show or
 * collection.
 */
package com.veltavo.plus.analytics.domain.usecases.search

import com.veltavo.android.events.payloads.SearchPayload
import com.veltavo.android.events.payloads.SearchPayload.SearchResult
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker

/**
 * Tracks search results and abandoned searches.
 */
class SearchAnalyticsTrackerImpl(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    private val payloadProvider: () -> SearchPayload = {
        SearchPayload(
            action = SearchPayload.ActionType.SEARCH,
            searchMethod = SearchPayload.SearchMethodType.MANUAL,
            searchTerm = "",
            resultsCount = 0,
            resultsPageNum = 0,
            sortOrder = "default",
            screenName = "",
            screenURI = "",
        )
    },
) : SearchAnalyticsTracker {

    override fun trackSearchPageView(
        searchTerm: String,
        resultsCount: Int,
    ) {
        // An empty term sends nothing. Otherwise the abandoned event uses page number SECOND_PAGE
        // (1), response code 0 and no results list.
        if (searchTerm.isNotEmpty()) {
            triggerSearchEvent(
                searchTerm = searchTerm,
                resultsCount = resultsCount,
                resultsPageNum = SECOND_PAGE,
                sortOrder = DEFAULT_SORT_ORDER,
                responseCode = 0,
                actionType = SearchPayload.ActionType.SEARCH_ABANDONED,
                resultList = null,
            )
        }
    }

    override fun trackSearchResults(
        searchTerm: String,
        results: List<CollectionItem>?,
        resultsPageNum: Int,
        responseCode: Int,
    ) {
        // A null results list still sends an event, with count 0 and an empty parsed list.
        val parsedResults = mapSearchResults(results)
        triggerSearchEvent(
            searchTerm = searchTerm,
            resultsCount = results?.size ?: 0,
            resultsPageNum = resultsPageNum,
            sortOrder = DEFAULT_SORT_ORDER,
            responseCode = responseCode,
            actionType = SearchPayload.ActionType.SEARCH,
            resultList = parsedResults,
        )
    }

    override fun triggerSearchEvent(
        searchTerm: String,
        resultsCount: Int,
        resultsPageNum: Int,
        sortOrder: String,
        responseCode: Int,
        actionType: SearchPayload.ActionType,
        resultList: ArrayList<SearchResult>?,
    ) {
        // A new payload per event. The default one starts with search method MANUAL and sort order
        // "default".
        val payload: SearchPayload = payloadProvider()
        payload.setAction(actionType)
        payload.setSearchTerm(searchTerm)
        payload.setResultsCount(resultsCount)
        payload.setResultsPageNum(resultsPageNum)
        payload.setSortOrder(sortOrder)
        payload.setResponseCode(responseCode)

        // When resultList is null, the payload keeps whatever results list payloadProvider gave
        // it.
        resultList?.let { payload.setResultsList(it) }

        // The search method is set to MANUAL on every event, whatever the provider set.
        payload.setSearchMethod(SearchPayload.SearchMethodType.MANUAL)
        // Screen path and trail are read at send time, not when the tracker was built.
        payload.setScreenName(screenInfoRepository.screenEvent.screenPath)
        payload.setScreenURI(screenInfoRepository.screenEvent.screenTrail)

        analyticsRepository.trackEvent(payload)
    }

    // Returns an empty list, never null, for null or empty input. Otherwise it adds one entry per
    // item in input order, with hidden set to false. The universal id is filled only for shows,
    // and a null item id becomes an empty string.
    fun mapSearchResults(results: List<CollectionItem>?): ArrayList<SearchResult> {
        val parsedResults = arrayListOf<SearchResult>()

        if (results.isNullOrEmpty()) {
            return parsedResults
        }

        results.forEach { item ->
            val searchResultMetadata: SearchResultMetadata = buildSearchMetadata(item)
            val universalId = if (item.resolveKind == CollectionType.Show) {
                item.show?.universalId ?: ""
            } else {
                ""
            }
            val contentId = item.id ?: ""

            val searchResult = SearchResult(
                contentType = searchResultMetadata.contentType,
                contentId = contentId,
            )
                .setAccess(searchResultMetadata.access)
                .setHidden(false)
                .setUniversalId(universalId)
                .setNetwork(searchResultMetadata.networkName)

            parsedResults.add(searchResult)
        }
        return parsedResults
    }

    // Starts from "collection", no network and "accessible". A Video item takes its channel name
    // and becomes "video", and "locked" when playback is not allowed. A Show item takes its
    // primary channel name and becomes "show", staying accessible.
    fun buildSearchMetadata(item: CollectionItem): SearchResultMetadata {
        var contentType = "collection"
        var networkName = ""
        var access = "accessible"

        if (item.resolveKind == CollectionType.Video) {
            networkName = item.video?.channel?.name ?: ""
            contentType = "video"
            if (!item.video!!.playbackAllowed) {
                access = "locked"
            }
        }

        if (item.resolveKind == CollectionType.Show) {
            networkName = item.show?.primaryChannel?.name.orEmpty()
            contentType = "show"
        }
        return SearchResultMetadata(
            contentType = contentType,
            networkName = networkName,
            access = access,
        )
    }

    private companion object {
        /**
         * Page number sent with abandoned-search events.
         */
        private const val SECOND_PAGE = 1
        private const val DEFAULT_SORT_ORDER = "default"
    }
}
