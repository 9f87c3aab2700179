/*
 * Immutable data class pairing a nullable items size with a nullable bottom pagination offset.
 */
package com.veltavo.plus.config.data.api.models

data class PageItemsPaginationDataStored(
    val itemsSize: Int?,
    val paginationOffsetFromBottom: Int?
)
