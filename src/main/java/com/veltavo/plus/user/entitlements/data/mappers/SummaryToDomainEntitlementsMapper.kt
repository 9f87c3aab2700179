/*
 * Rebuilds the domain UserEntitlement from a stored summary, reversing
 * DomainEntitlementsToSummaryMapper. The two status flags pick the status, and the ad strategy
 * string picks the tier.
 */
package com.veltavo.plus.user.entitlements.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.domain.models.AdTier
import com.veltavo.plus.user.entitlements.domain.models.EntitlementStatus
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement

/**
 * Mapper for [UserEntitlementsSummaryStored] to [UserEntitlement]
 */
class SummaryToDomainEntitlementsMapper : Mapper<UserEntitlementsSummaryStored, UserEntitlement> {
    /**
     * Transforms [UserEntitlementsSummaryStored] to [UserEntitlement]
     */
    override fun map(param: UserEntitlementsSummaryStored): UserEntitlement {
        // Order matters here. If both flags are true, Revoked wins, and with neither set the
        // status is Granted. Both Revoked and Granted carry hasOfflineViewings.
        val entitlementStatus: EntitlementStatus = when {
            param.hasActiveAcquiredCapabilities -> EntitlementStatus.Revoked(param.hasOfflineViewings)
            param.hasExpiredAcquiredCapabilities -> EntitlementStatus.NotEntitled
            else -> EntitlementStatus.Granted(param.hasOfflineViewings)
        }
        // Any adStrategy that matches no AdTier value falls back to AD_FREE instead of throwing.
        val adTier = AdTier.values().firstOrNull { it.value == param.adStrategy } ?: AdTier.AD_FREE
        return UserEntitlement(
            entitlementStatus,
            adTier
        )
    }
}
