/*
 * Copies a stored entitlement summary row field by field into UserEntitlementsSummaryStored.
 * UserEntitlementsRepositoryImpl.getEntitlements runs it on the row that the dao returns as the
 * latest.
 */
package com.veltavo.plus.user.entitlements.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity

/**
 * Mapper for [UserEntitlementsSummaryEntity] to [UserEntitlementsSummaryStored]
 */
class EntityToSummaryMapper : Mapper<UserEntitlementsSummaryEntity, UserEntitlementsSummaryStored> {
    /**
     * Transforms [UserEntitlementsSummaryEntity] to [UserEntitlementsSummaryStored]
     */
    override fun map(entity: UserEntitlementsSummaryEntity): UserEntitlementsSummaryStored {
        // The primary key is dropped here, and adStrategy passes through unchecked. A value that
        // matches no tier is only resolved later, when SummaryToDomainEntitlementsMapper falls
        // back to AD_FREE.
        return UserEntitlementsSummaryStored(
            hasActiveAcquiredCapabilities = entity.hasActiveAcquiredCapabilities,
            hasExpiredAcquiredCapabilities = entity.hasExpiredAcquiredCapabilities,
            hasOfflineViewings = entity.hasOfflineViewings,
            adStrategy = entity.adStrategy
        )
    }
}
