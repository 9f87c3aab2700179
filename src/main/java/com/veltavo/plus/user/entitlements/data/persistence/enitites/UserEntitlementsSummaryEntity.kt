package com.veltavo.plus.user.entitlements.data.persistence.enitites

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "user_entitlements_summary",
)
/**
 * Property names differ from column names, so queries must use the column names.
 */
data class UserEntitlementsSummaryEntity(
    @PrimaryKey val primaryKey: Long,
    @ColumnInfo(name = "subscription_active") val hasActiveAcquiredCapabilities: Boolean,
    @ColumnInfo(name = "subscription_expired") val hasExpiredAcquiredCapabilities: Boolean,
    @ColumnInfo(name = "subscription_has_offline_downloads") val hasOfflineViewings: Boolean,
    @ColumnInfo(name = "ad_strategy") val adStrategy: String,
)
