/*
 * Stores one nullable enabled flag for open measurement in Room.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class OpenMeasurementEntity(
    @ColumnInfo("enabled") val enabled: Boolean?
)
