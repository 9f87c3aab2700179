/*
 * Wraps a nullable SiteEntity stored under the Room column named site.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class KantarEntity(
    @ColumnInfo("site") val site: SiteEntity?,
)
