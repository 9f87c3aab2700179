/*
 * Holds the content type, network name and access label computed for one search result.
 */
package com.veltavo.plus.analytics.domain.usecases.search

class SearchResultMetadata(
    val contentType: String,
    val networkName: String,
    val access: String,
)
