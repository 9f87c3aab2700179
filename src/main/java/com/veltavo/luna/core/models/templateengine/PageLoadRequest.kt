package com.veltavo.luna.core.models.templateengine

import android.os.Parcelable
import com.veltavo.luna.analytics.AnalyticsEvent2 as AnalyticsEvent
import kotlinx.parcelize.Parcelize

/**
 * This is the data class holding Page Load details to be used
 * by external caller to communicate and trigger Luna to load page.
 *
 * * [sourcePage] This is the resource path representing the source page
 * * [targetPage] This is the resource path representing the page to navigate to
 * * [pageLoadRequestContext] This is the context passed along with the request
 * * [pageLoadedHookType] This represents the hook type (TemplateType) of the request
 * * [pageLoadedHookParams] This represents the hook's associated params
 * * [contentFiltersMap] These represent any filters needed for Luna to query content
 * * [universalId] External reference to identify an event or request
 * * [forceRefreshOnLoginChange] Whether the page should be refreshed when the login changes
 * */
@Parcelize
data class PageLoadRequest(
    val sourcePage: String = "",
    val targetPage: String,
    val pageLoadRequestContext: ItemClick? = null,
    val pageLoadedHookType: TemplateType = TemplateType.URL,
    val pageLoadedHookParams: ArrayList<String?> = arrayListOf(),
    val contentFiltersMap: MutableMap<String, String> = mutableMapOf(),
    val universalId: String? = "",
    val forceRefreshOnLoginChange: Boolean = false
) : Parcelable, AnalyticsEvent {

    /**
     * Both regexes are shared mutable state across all requests, and null unless some caller
     * assigns them; assigning one changes the check for every later request.
     */
    companion object {
        /**
         * Regex value to check if "sourcePage" is Valid or not
         */
        var sourcePageRegex: Regex? = null

        /**
         * Regex value to check if "targetPage" is Valid or not
         */
        var targetPageRegex: Regex? = null
    }
}
