package com.veltavo.plus.config.data.persistence.entities

/**
 * Site section of the backend configuration
 */
data class SiteEntity(
    val siteName: String,
    val siteNameTest: String,
    val streamTypeVod: String,
    val streamTypeLive: String,
    val countryCode: String,
    val market: String
)
