/*
 * Pending profile changes are reported from the age-restricted cache's flag alone, and flushing
 * them runs the sync mediator on the IO dispatcher.
 */
package com.veltavo.plus.common.profile.data.repositories

import com.veltavo.plus.common.profile.data.api.mediators.ProfileSyncMediator
import com.veltavo.plus.common.profile.data.cache.AgeRestrictedProfileCache
import com.veltavo.plus.common.profile.domain.repositories.PendingChangesRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class AgeRestrictedProfileRepository(
    private val ageRestrictedProfileMediator: ProfileSyncMediator,
    private val ageRestrictedDataSource: AgeRestrictedProfileCache,
    private val dispatcherProvider: CoroutineDispatchers
) : PendingChangesRepository {

    /**
     * This result is always a success, since an exception thrown by the cache is not caught here.
     */
    override suspend fun hasPendingChanges(): Result<Boolean> =
        Result.success(ageRestrictedDataSource.isAgeRestricted())

    override suspend fun flushPendingChanges() {
        withContext(dispatcherProvider.io) { ageRestrictedProfileMediator.sync() }
    }
}
