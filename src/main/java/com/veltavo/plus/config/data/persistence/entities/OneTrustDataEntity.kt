/*
 * Stores a nullable OneTrust domain id and storage location as Room columns.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class OneTrustDataEntity(
    @ColumnInfo("domain_id") val domainId: String?,
    @ColumnInfo("storage_location") val storageLocation: String?
)
