package com.veltavo.plus.user.entitlements.data.datasource

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.data.daos.EntitlementsDao
import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity

/**
 * UserEntitlementsRepositoryImpl serves as an implementation of the [EntitlementsApi] backed by
 * the local entitlements store.
 *
 * @param userEntitlementsDao the dao layer for data caching access
 * @param entityToModelMapper maps [UserEntitlementsSummaryEntity] to [UserEntitlementsSummaryStored]
 * @param modelToEntityMapper maps [UserEntitlementsSummaryStored] to [UserEntitlementsSummaryEntity]
 */
class UserEntitlementsRepositoryImpl(
    private val userEntitlementsDao: EntitlementsDao,
    private val entityToModelMapper: Mapper<UserEntitlementsSummaryEntity, UserEntitlementsSummaryStored>,
    private val modelToEntityMapper: Mapper<UserEntitlementsSummaryStored, UserEntitlementsSummaryEntity>
) : EntitlementsApi {
    /**
     * Returns a suspendable result of the latest entitlements.
     */
    override suspend fun getEntitlements() = runCatchingSuspend({
        // Mapping runs inside the same block as the DAO read, so a mapper failure is reported the
        // same way as a read failure.
        val entity = userEntitlementsDao.getLatestEntitlements()
        entityToModelMapper.map(entity)
    }, { it })

    /**
     * Saves the incoming entitlements.
     */
    override suspend fun saveEntitlements(entitlements: UserEntitlementsSummaryStored) = runCatchingSuspend({
        // The entity is built inside the block, so a mapper exception is caught like a DAO insert
        // failure.
        val entity = modelToEntityMapper.map(entitlements)
        userEntitlementsDao.insertEntitlements(entity)
    }, { it })
}
