/*
 * Turns the storable summary into the database entity that
 * UserEntitlementsRepositoryImpl.saveEntitlements passes to the dao's insertEntitlements, copying
 * every field across.
 */
package com.veltavo.plus.user.entitlements.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity

/**
 * Mapper for [UserEntitlementsSummaryStored] to [UserEntitlementsSummaryEntity]
 */
class SummaryToEntityMapper : Mapper<UserEntitlementsSummaryStored, UserEntitlementsSummaryEntity> {
    /**
     * Transforms [UserEntitlementsSummaryStored] to [UserEntitlementsSummaryEntity]
     */
    override fun map(model: UserEntitlementsSummaryStored): UserEntitlementsSummaryEntity {
        // Every entity gets primary key 1, so each save targets the same key instead of adding a
        // new key per save.
        return UserEntitlementsSummaryEntity(
            primaryKey = 1,
            hasActiveAcquiredCapabilities = model.hasActiveAcquiredCapabilities,
            hasExpiredAcquiredCapabilities = model.hasExpiredAcquiredCapabilities,
            hasOfflineViewings = model.hasOfflineViewings,
            adStrategy = model.adStrategy
        )
    }
}
