package com.veltavo.plus.user.entitlements.data.api

/**
 * UserEntitlementsSummaryStored represents a user entitlement summary set for persistence.
 */
data class UserEntitlementsSummaryStored(
    val hasActiveAcquiredCapabilities: Boolean,
    val hasExpiredAcquiredCapabilities: Boolean,
    val hasOfflineViewings: Boolean,
    val adStrategy: String
)
