/*
 * Builds the event body for a search event from the action, method, term, result counts, sort
 * order and screen given to the constructor; result and filter lists are attached later. The
 * counts and the response code are set through setters that reject negative values with
 * NegativeValueError, and the constructor sends resultsCount and resultsPageNum through those
 * setters. Several setters return Unit rather than the payload, so only the apply-based setters
 * can be chained. The result and filter lists start as null and must be supplied before the
 * deprecated add and remove helpers are used.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName

class SearchPayload(
        action: ActionType,
        searchMethod: SearchMethodType,
        searchTerm: String,
        resultsCount: Int,
        resultsPageNum: Int,
        sortOrder: String,
        screenName: String,
        screenURI: String
) : DiscoveryPayload() {
    enum class ActionType {
        @SerializedName("search")
        SEARCH,
        @SerializedName("filterUpdate")
        FILTER_UPDATE,
        @SerializedName("searchAbandoned")
        SEARCH_ABANDONED,
        @SerializedName("mvpdSearch")
        MVPD_SEARCH
    }

    /**
     * A name and value pair stored in filterParams.
     */
    class FilterType(
            private val filter: String,
            private val value: String
    )
    enum class SearchMethodType {
        @SerializedName("manual")
        MANUAL,
        @SerializedName("typeAhead")
        TYPE_AHEAD,
        @SerializedName("voiceSearch")
        VOICE_SEARCH,
        @SerializedName("contextSearch")
        CONTEXT_SEARCH,
        @SerializedName("canned")
        CANNED
    }
    private var action: ActionType
    private var filterParams: ArrayList<FilterType>? = null
    private var searchMethod: SearchMethodType
    private var searchTerm: String
    /**
     * Stays 0 unless setResponseCode is called with a non-negative value.
     */
    private var responseCode = 0
    private var resultsCount = 0
    private var resultsList: ArrayList<SearchResult>? = null
    private var resultsPageNum = 0
    /**
     * The init block always replaces this with the constructor's sortOrder, so the literal never
     * survives construction.
     */
    private var sortOrder = "default"
    private var screenName: String
    private var screenURI: String

    override fun getType(): EventType =
         EventType.SEARCH

    /**
     * Placed after the property declarations so their initializers run first and do not overwrite
     * the constructor values.
     */
    init {
        this.action = action
        this.searchMethod = searchMethod
        this.searchTerm = searchTerm
        this.sortOrder = sortOrder
        this.screenName = screenName
        this.screenURI = screenURI
        try {
            // A negative count throws here; for example, resultsCount = -1 fails with
            // NegativeValueError("resultsCount"). resultsCount is checked before resultsPageNum,
            // so when both are negative the error names the count.
            setResultsCount(resultsCount)
            setResultsPageNum(resultsPageNum)
        } catch (error: Error) {
            throw error
        }
    }

    @Deprecated("This will be removed in the next version.")
    fun addSearchResult(searchResult: SearchResult) {
        // setResultsList must have stored a non-null list first, otherwise the !! throws a
        // NullPointerException. The stored list is the caller's own instance, so this call adds to
        // it directly.
        resultsList!!.add(searchResult)
    }

    @Deprecated("This will be removed in the next version.")
    fun addFilterParam(filter: FilterType) {
        // Same precondition as above: setFilterParams must have stored a non-null list first.
        filterParams!!.add(filter)
    }

    @Deprecated("This will be removed in the next version.")
    fun removeSearchResultAt(index: Int) {
        // The index must be at least 0 and less than the list size; otherwise ArrayList throws
        // IndexOutOfBoundsException.
        resultsList!!.removeAt(index)
    }

    fun setAction(type: ActionType) = apply {
        action = type
    }

    /**
     * Unlike most setters this returns Unit, and it stores the given list reference as is. Passing
     * null makes addFilterParam throw again.
     */
    fun setFilterParams(filterParams: ArrayList<FilterType>?) {
        this.filterParams = filterParams
    }

    @Throws(BelowMinimumValueError::class)
    fun setResponseCode(responseCode: Int) {
        if (responseCode < 0) {
            throw NegativeValueError("responseCode")
        }
        this.responseCode = responseCode
    }

    @Throws(BelowMinimumValueError::class)
    fun setResultsCount(resultsCount: Int) {
        if (resultsCount < 0) {
            throw NegativeValueError("resultsCount")
        }
        this.resultsCount = resultsCount
    }

    fun setResultsList(resultsList: ArrayList<SearchResult>?) = apply {
        this.resultsList = resultsList
    }

    @Throws(BelowMinimumValueError::class)
    fun setResultsPageNum(resultsPageNum: Int) {
        if (resultsPageNum < 0) {
            throw NegativeValueError("resultsPageNum")
        }
        this.resultsPageNum = resultsPageNum
    }

    fun setScreenName(screenName: String) = apply {
        this.screenName = screenName
    }

    fun setScreenURI(screenURI: String) = apply {
        this.screenURI = screenURI
    }

    fun setSearchMethod(searchMethod: SearchMethodType) = apply {
        this.searchMethod = searchMethod
    }

    fun setSearchTerm(searchTerm: String) = apply {
        this.searchTerm = searchTerm
    }

    fun setSortOrder(sortOrder: String) = apply {
        this.sortOrder = sortOrder
    }

    /**
     * One entry in resultsList. contentType and contentId are fixed at construction, and the other
     * fields are optional and set through chainable setters.
     */
    class SearchResult(
            private val contentType: String,
            private val contentId: String
    ) {
        private var access: String? = null
        private var hidden = false
        private var network: String? = null
        private var universalId: String? = null

        fun setAccess(access: String) = apply {
            this.access = access
        }

        fun setHidden(hidden: Boolean) = apply {
            this.hidden = hidden
        }

        fun setNetwork(network: String) = apply {
            this.network = network
        }

        fun setUniversalId(universalId: String) = apply {
            this.universalId = universalId
        }
    }
}
