/*
 * Stores a single nullable enabled flag under the Room column enabled.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class NotVersionedFlagEntity(
    @ColumnInfo("enabled") val enabled: Boolean?
)
