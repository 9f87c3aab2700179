/*
 * Wraps an AccountRepository with a session cache of the user. Reads come from the cache first and
 * fall back to the wrapped repository, whose successful results are written back into the cache.
 * Every member not overridden here passes straight to the wrapped instance.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.data.datasources.UserSessionSource
import com.veltavo.luna.domain.repository.AccountRepository
import com.veltavo.plus.user.me.domain.models.domain.User
import kotlin.Result

class CachedUserRepository(
    private val userCacheDataSource: UserSessionSource,
    private val userRepository: AccountRepository
) : AccountRepository by userRepository {
    suspend fun refreshUser(): Result<User> {
        return userRepository.getUserAccount()
            .onSuccess {
                // Only a success is cached; a failure is returned as is and leaves the cache
                // untouched.
                userCacheDataSource.setUser(it)
            }
    }

    // Serves the cached user when present, otherwise fetches and caches it.
    override suspend fun getUserAccount(): Result<User> {
        return when (val user = userCacheDataSource.getUser()) {
            is arrow.core.Some -> Result.success(user.t)
            else -> refreshUser()
        }
    }

    override fun clearAccount(): io.reactivex.Completable {
        // The cache is cleared right away, before the wrapped Completable is returned, so it is
        // emptied even if nobody subscribes.
        userCacheDataSource.clearUser()
        return userRepository.clearAccount()
    }
}
