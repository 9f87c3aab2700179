/*
 * Value type pairing the search landing link with the search results link.
 */
package com.veltavo.plus.domain.usecases

data class SearchTargetLinks(val searchLanding: String, val searchResults: String)
