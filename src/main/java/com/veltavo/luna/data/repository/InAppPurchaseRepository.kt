/*
 * Implements UserRepository on top of a stored price-plan value and a remote source, running every
 * call on the io dispatcher. The id given to saveUserId is stored as the price plan. Both read
 * methods then use that stored value as the key for a remote fetch.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.data.datasources.PricePlanSource
import com.veltavo.luna.data.datasources.PricePlanStore
import com.veltavo.luna.data.datasources.RemoteDataSource
import com.veltavo.luna.domain.repository.UserRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class InAppPurchaseRepository(
    private val pricePlanSelectionCacheDataSource: PricePlanStore,
    private val inAppPurchaseDataSource: RemoteDataSource,
    private val dispatcherProvider: CoroutineDispatchers
) : UserRepository {
    override suspend fun saveUserId(userId: String) = withContext(dispatcherProvider.io) { pricePlanSelectionCacheDataSource.setPricePlan(userId) }
    override suspend fun getUserProfile() = withContext(dispatcherProvider.io) {
        // A failed lookup passes through unchanged. A failed fetch is rethrown by getOrThrow, and
        // mapCatching turns it back into a failure Result.
        pricePlanSelectionCacheDataSource.getPricePlan()
            .mapCatching { inAppPurchaseDataSource.fetchDetails(it).getOrThrow() }
    }
    override suspend fun getUserAttributes() = withContext(dispatcherProvider.io) {
        pricePlanSelectionCacheDataSource.getPricePlan()
            .mapCatching { inAppPurchaseDataSource.fetchSummary(it).getOrThrow() }
    }
    /**
     * Clearing removes the stored value, so later reads fail at the lookup step until saveUserId
     * is called again.
     */
    override suspend fun clearUser() = withContext(dispatcherProvider.io) { pricePlanSelectionCacheDataSource.clearPricePlan() }

}
