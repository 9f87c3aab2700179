/*
 * A serializable record of six site string fields, where any key missing from the input decodes to
 * an empty string instead of null.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Site(
    val siteName: String = "",
    val siteNameTest: String = "",
    val streamTypeVod: String = "",
    val streamTypeLive: String = "",
    val countryCode: String = "",
    val market: String = ""
)
