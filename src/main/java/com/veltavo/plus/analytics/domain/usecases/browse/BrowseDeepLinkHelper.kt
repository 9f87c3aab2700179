/*
 * Keeps one deep-link query value, taken from the URI parameter whose name is the configured
 * source id, until a consumer clears it.
 */
package com.veltavo.plus.analytics.domain.usecases.browse

import android.net.Uri
import com.veltavo.plus.analytics.data.AnalyticsSourceProvider

class BrowseDeepLinkHelper(
    private val eventsQueryParams: AnalyticsSourceProvider
) {
    private var queryValue: String? = null

    fun clearQueryValue() {
        queryValue = null
    }

    fun getQueryValue() = queryValue ?: ""

    fun parseQueryFromUri(uri: Uri) {
        // Overwrites any earlier value; a missing parameter yields null.
        queryValue = uri.getQueryParameter(eventsQueryParams.getSourceId())
    }

    /**
     * Null and empty values both count as absent.
     */
    fun hasQueryValue(): Boolean = !queryValue.isNullOrEmpty()
}
