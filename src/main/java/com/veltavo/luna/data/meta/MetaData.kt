package com.veltavo.luna.data.meta

/**
 * The site and the default language that the backend reports with its responses.
 */
data class MetaData(
    val siteId: String,
    val defaultLanguageTag: String
)
