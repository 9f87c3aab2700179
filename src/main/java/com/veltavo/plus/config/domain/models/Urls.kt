/*
 * Serializable model holding an optional home page URL, null when absent.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
public data class Urls(
    val homePageUrl: String? = null,
)
