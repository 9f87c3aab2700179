/*
 * Flattens a domain UserEntitlement into the storable summary. A Revoked or NotEntitled status
 * becomes one of two flags, and the ad tier is kept as its string value so that
 * SummaryToDomainEntitlementsMapper can match it back.
 */
package com.veltavo.plus.user.entitlements.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.domain.models.Entitlement
import com.veltavo.plus.user.entitlements.domain.models.EntitlementStatus
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement

/**
 * Mapper for [UserEntitlement] to [UserEntitlementsSummaryStored]
 */
class DomainEntitlementsToSummaryMapper : Mapper<UserEntitlement, UserEntitlementsSummaryStored> {
    /**
     * Performs transformation from [UserEntitlement] to [UserEntitlementsSummaryStored].
     */
    override fun map(param: UserEntitlement): UserEntitlementsSummaryStored {
        // This is null for any status that is not an Entitlement, and then hasOfflineViewings is
        // false. When it is non-null, the flag follows isActive().
        val entitlement = param.entitlementStatus as? Entitlement
        return UserEntitlementsSummaryStored(
            hasActiveAcquiredCapabilities = param.entitlementStatus is EntitlementStatus.Revoked,
            hasExpiredAcquiredCapabilities = param.entitlementStatus is EntitlementStatus.NotEntitled,
            hasOfflineViewings = entitlement?.isActive() == true,
            adStrategy = param.adStrategy.value
        )
    }
}
