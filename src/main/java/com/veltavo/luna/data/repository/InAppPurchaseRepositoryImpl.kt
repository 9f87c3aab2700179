/*
 * Saves purchasable products for ItemsRepository by handing them to the cache data source on the
 * IO dispatcher. Only the cache source takes part in saving.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.data.datasources.ItemDataSource
import com.veltavo.luna.domain.repository.ItemsRepository
import com.veltavo.luna.infrastructure.datasources.DataSource2
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class InAppPurchaseRepositoryImpl(
    private val inAppPurchaseCacheDataSource: ItemDataSource,
    private val inAppPurchaseBillingDataSource: DataSource2,
    private val dispatcherProvider: CoroutineDispatchers,

    ) : ItemsRepository {
    override suspend fun saveItems(items: List<Product>) {

        // saveItems suspends until the cache write finishes, because withContext returns only
        // after its block completes.
        withContext(dispatcherProvider.io) {
            inAppPurchaseCacheDataSource.saveItems(items)
        }
    }
}
