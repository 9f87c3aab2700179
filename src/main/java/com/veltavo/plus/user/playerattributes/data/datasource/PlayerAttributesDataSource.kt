/*
 * Serves PlayerAttributesApi from a local DAO. A save maps the stored model to an entity and
 * inserts it. A fetch reads the stored entity and maps it back. A clear deletes every row. Each
 * DAO call is wrapped in runCatchingSuspend together with an exception mapper, and the result
 * comes back as a Result.
 */
package com.veltavo.plus.user.playerattributes.data.datasource

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.user.playerattributes.data.api.PlayerAttributesApi
import com.veltavo.plus.user.playerattributes.data.api.models.PlayerUserAttributesStored
import com.veltavo.plus.user.playerattributes.data.daos.UserPlayerAttributesDao
import com.veltavo.plus.user.playerattributes.data.mappers.PlayerAttributesApiMapper
import com.veltavo.plus.user.playerattributes.data.mappers.PlayerAttributesEntityMapper

internal class PlayerAttributesDataSource internal constructor(
    private val dao: UserPlayerAttributesDao,
    private val entityToModelMapper: PlayerAttributesEntityMapper,
    private val modelToEntityMapper: PlayerAttributesApiMapper,
) : PlayerAttributesApi {

    override suspend fun updatePlayerAttributes(attributes: PlayerUserAttributesStored): Result<Unit> =
        runCatchingSuspend({
            // The insert receives the entity form built by the PlayerAttributesApiMapper, not the
            // stored model itself.
            dao.insert(modelToEntityMapper.map(attributes))
        }, SaveExceptionMapper)

    override suspend fun fetchPlayerAttributes(): Result<PlayerUserAttributesStored?> =
        runCatchingSuspend({
            // When the DAO finds no attributes, the result is null and the mapper is never called.
            dao.getPlayerAttributes()?.let { entityToModelMapper.map(it) }
        }, FetchExceptionMapper)

    override suspend fun clearPlayerAttributes(): Result<Unit> = runCatchingSuspend({
        dao.deleteAll()
    }, UpdateExceptionMapper)

    /**
     * This mapper and the two below it each return the exception they are given, unchanged.
     */
    private object SaveExceptionMapper : (Exception) -> Exception {
        override fun invoke(p1: Exception): Exception = p1
    }

    private object FetchExceptionMapper : (Exception) -> Exception {
        override fun invoke(p1: Exception): Exception = p1
    }

    private object UpdateExceptionMapper : (Exception) -> Exception {
        override fun invoke(p1: Exception): Exception = p1
    }
}
