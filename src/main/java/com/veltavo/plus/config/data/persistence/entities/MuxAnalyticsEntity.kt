/*
 * Stores one nullable environment key under the Room column environment_key.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class MuxAnalyticsEntity(
    @ColumnInfo("environment_key") val environmentKey: String?
)
