/*
 * Implements UserRepository by passing each query to LunaUserDataSource inside withContext on the
 * IO dispatcher, so callers can suspend from any dispatcher. Data-source results come back
 * unchanged.
 */
package com.veltavo.plus.common.user.data.repositories

import com.veltavo.plus.common.user.data.luna.LunaUserDataSource
import com.veltavo.plus.common.user.domain.repositories.UserRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class UserRepositoryImpl(
    private val dispatcherProvider: CoroutineDispatchers,
    private val userDataSource: LunaUserDataSource
) : UserRepository {

    override suspend fun checkLinked(): Result<Boolean> {
        // A Failure returned by the data source passes through as is; withContext only switches
        // threads.
        return withContext(dispatcherProvider.getIO()) { userDataSource.checkLinked() }
    }

    override suspend fun checkSubscribed(): Result<Boolean> {
        return withContext(dispatcherProvider.getIO()) { userDataSource.checkSubscribed() }
    }

    override suspend fun fetchUserToken(): Result<String> {
        return withContext(dispatcherProvider.getIO()) { userDataSource.fetchUserToken() }
    }

    override suspend fun fetchAccountId(): Result<String> {
        return withContext(dispatcherProvider.getIO()) { userDataSource.fetchAccountId() }
    }

    /**
     * Unlike the Result-returning methods, any exception thrown here reaches the caller, because
     * withContext rethrows it.
     */
    override suspend fun isLoggedIn(): Boolean {
        return withContext(dispatcherProvider.getIO()) { userDataSource.isLoggedIn() }
    }
}
