/*
 * Reads and writes the current user's record in the local DAO and converts between UserEntity and
 * UserStored through the injected mappers. Suspend calls return Result through runCatchingSuspend,
 * while observers return the DAO's flows unchanged.
 */
package com.veltavo.plus.user.me.data.datasource

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.models.UserStored
import com.veltavo.plus.user.me.data.daos.UserMeDao
import com.veltavo.plus.user.me.data.models.UserEntity
import com.veltavo.plus.user.me.domain.models.errors.UserMeError
import kotlinx.coroutines.flow.Flow

internal class UserMeDataSource(
    private val userMeDao: UserMeDao,
    private val entityToModelMapper: Mapper<UserEntity, UserStored>,
    private val modelToEntityMapper: Mapper<UserStored, UserEntity>,
    private val userMeErrorMapper: Mapper<Throwable, UserMeError>
) : UserMeApi {

    /**
     * When no row exists, the non-null assertion throws, and the handler passes that throwable on
     * unchanged.
     */
    override suspend fun fetchMe(): Result<UserStored> {
        return runCatchingSuspend(
            function = { userMeDao.getMe()?.let { entityToModelMapper.map(it) }!! },
            exceptionHandler = { it }
        )
    }

    override fun observeSelectedProfileId(): Flow<String?> {
        return userMeDao.observeSelectedProfileId()
    }

    override fun observeId(): Flow<String?> {
        return userMeDao.observeId()
    }

    /**
     * Clearing the DAO is the whole logout here.
     */
    override suspend fun logout(): Result<Unit> {
        return runCatchingSuspend(
            function = { userMeDao.clear() },
            exceptionHandler = { it }
        )
    }

    /**
     * A null flag becomes UserMeError.Unknown, and only this call passes failures through
     * userMeErrorMapper.
     */
    override suspend fun isAnonymous(): Result<Boolean> {
        return runCatchingSuspend(
            function = { userMeDao.isAnonymous() ?: throw UserMeError.Unknown },
            exceptionHandler = { userMeErrorMapper.map(it) }
        )
    }

    /**
     * The mapping runs inside runCatchingSuspend, so a mapper throw fails the same way as a DAO
     * insert failure.
     */
    override suspend fun updateMe(user: UserStored): Result<Unit> {
        return runCatchingSuspend(
            function = { userMeDao.insert(modelToEntityMapper.map(user)) },
            exceptionHandler = { it }
        )
    }
}
