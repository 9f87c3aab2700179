/*
 * Exposes the purchase source to the domain layer and moves its work onto the default dispatcher.
 * restore suspends until the source's refresh finishes there, and purchase states are produced
 * upstream on that dispatcher.
 */
package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.plus.common.iap.data.luna.LunaPurchaseSource
import com.veltavo.plus.common.iap.domain.repositories.PurchaseEventRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class PurchaseRepositoryImpl(
    private val purchaseDataSource: LunaPurchaseSource,
    private val dispatcherProvider: CoroutineDispatchers,
) : PurchaseEventRepository {
    override suspend fun restore() {
        withContext(dispatcherProvider.default) {
            purchaseDataSource.refresh()
        }
    }

    /**
     * flowOn shifts only the upstream work; collectors still receive states in their own context.
     */
    override suspend fun observePurchases(): Flow<PurchaseState> =
        purchaseDataSource.observePurchases().flowOn(dispatcherProvider.default)
}
