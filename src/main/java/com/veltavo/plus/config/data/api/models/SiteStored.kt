/*
 * Holds site names, VOD and live stream types, country code and market; all are non-null.
 */
package com.veltavo.plus.config.data.api.models

data class SiteStored(
    val siteName: String,
    val siteNameTest: String,
    val streamTypeVod: String,
    val streamTypeLive: String,
    val countryCode: String,
    val market: String,
)
