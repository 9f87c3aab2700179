/*
 * Stores a nullable item count and bottom pagination offset; the offset is read from column
 * pagination_offset.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class PageItemsPaginationDataEntity(
    @ColumnInfo("items_size") val itemsSize: Int?,
    @ColumnInfo("pagination_offset") val paginationOffsetFromBottom: Int?,
)
