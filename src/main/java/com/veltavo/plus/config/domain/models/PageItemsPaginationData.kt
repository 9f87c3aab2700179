/*
 * Serializable pagination settings for page items; both integers default to null when their keys
 * are missing.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class PageItemsPaginationData(
    val itemsSize: Int? = null,
    val paginationOffsetFromBottom: Int? = null
)
