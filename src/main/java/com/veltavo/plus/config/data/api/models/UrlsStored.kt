/*
 * Serves as the iap section of CustomConfigStored. Its only field, homePageUrl, may be null.
 */
package com.veltavo.plus.config.data.api.models

data class UrlsStored(
    val homePageUrl: String?
)
