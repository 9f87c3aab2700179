package com.veltavo.plus.config.data.api.models

/**
 * homePageUrl is nullable, so the page address may be absent.
 */
internal data class UrlsStored(
    val homePageUrl: String?
)
