package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.plus.common.iap.data.luna.LunaBillingDataSource
import com.veltavo.plus.common.iap.domain.repositories.IapRepository
import com.veltavo.plus.gi.data.datasources.GiDataSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * IapRepository over the luna billing source.
 */
class IapRepositoryDependencies(
    private val dispatcherProvider: CoroutineDispatchers,
    private val globalIdentityDataSource: GiDataSource,
    private val inAppPurchaseLunaDataSource: LunaBillingDataSource,
) : IapRepository {

    // The luna source fails when a subscription is still active or none was cancelled.
    override suspend fun hasExpiredSubscription(): Boolean = withContext(dispatcherProvider.io) {
        inAppPurchaseLunaDataSource.getSubscription().isSuccess
    }
}
