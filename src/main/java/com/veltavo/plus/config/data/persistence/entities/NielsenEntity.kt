/*
 * Maps Nielsen settings to Room columns; only dcr may be null, and the three endpoints are
 * required.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class NielsenEntity(
    @ColumnInfo("dcr") val dcr: String?,
    @ColumnInfo("sandbox_endpoint") val sandboxEndpoint: String,
    @ColumnInfo("production_endpoint") val productionEndpoint: String,
    @ColumnInfo("default_endpoint") val emmPingEndpoint: String
)
