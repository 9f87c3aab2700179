/*
 * Implements ConsentRepository by handing both calls straight to ConsentsCacheDataSource, so a
 * saved status persists in that cache and is read back from it.
 */
package com.veltavo.plus.legacy.consent.data

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

class ConsentsRepositoryImpl(
    private val consentsCacheDataSource: ConsentsCacheDataSource,
    @Suppress("UNUSED_PARAMETER")
    oneTrustConfigDataSource: OneTrustConfigDataSource,
    @Suppress("UnusedPrivateMember")
    private val dispatcherProvider: CoroutineDispatchers
) : ConsentRepository {

    override suspend fun saveConsent(status: Boolean) =
        consentsCacheDataSource.saveConsentsEnabled(status)

    /**
     * Yields false until saveConsent has stored a value, because the cache falls back to false.
     */
    override suspend fun isConsentsEnabled(): Boolean = consentsCacheDataSource.isConsentsEnabled()
}
