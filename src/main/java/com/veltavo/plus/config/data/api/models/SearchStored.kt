/*
 * Holds optional landing and results strings used for search.
 */
package com.veltavo.plus.config.data.api.models

data class SearchStored(
    val landing: String?,
    val results: String?
)
