package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.plus.common.iap.data.luna.LunaBillingDataSource
import com.veltavo.plus.common.iap.domain.repositories.IapRepository
import com.veltavo.plus.gi.data.datasources.GiDataSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers

/**
 * Implements IapRepository with no members of its own; the constructor arguments are held but not
 * used in this class body.
 */
class IapRepositoryDependencies(
    private val dispatcherProvider: CoroutineDispatchers,
    private val globalIdentityDataSource: GiDataSource,
    private val inAppPurchaseLunaDataSource: LunaBillingDataSource,
) : IapRepository
