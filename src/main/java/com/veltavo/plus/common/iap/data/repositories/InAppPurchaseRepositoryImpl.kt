/*
 * Implements PurchaseRepository by calling LunaBillingDataSource on the IO dispatcher and turning
 * each successful Result payload into domain entities with PricePlanMapper or SubscriptionMapper.
 * Most mapping runs inside mapCatching, so a mapper that throws yields a failed Result instead of
 * an exception. The subscription check takes a different path: it reads the application id from
 * ConfigProvider and asks BillingPurchaseChecker, on the default dispatcher.
 */
package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.plus.common.iap.data.luna.LunaBillingDataSource
import com.veltavo.plus.common.iap.data.mappers.LunaPlanMappers
import com.veltavo.plus.common.iap.data.mappers.LunaProductMappers
import com.veltavo.plus.common.iap.data.mappers.PricePlanMapper
import com.veltavo.plus.common.iap.data.mappers.SubscriptionMapper
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.store.billing.BillingPurchaseChecker
import kotlinx.coroutines.withContext

class InAppPurchaseRepositoryImpl constructor(
    private val inAppPurchaseNetworkDataSource: LunaBillingDataSource,
    private val pricePlanEntityMapper: PricePlanMapper,
    private val subscriptionEntityMapper: SubscriptionMapper,
    inAppPurchaseInfoMapper: LunaPlanMappers,
    packageProductIdMapper: LunaProductMappers,
    private val dispatcherProvider: CoroutineDispatchers,
    private val iapStatusDataSource: BillingPurchaseChecker,
    private val localConfigDataSource: ConfigProvider,
) : PurchaseRepository {

    /**
     * A failed product list passes through unchanged; the mapper runs only on success.
     */
    override suspend fun getPricePlans(): Result<List<PricePlanEntity>> = withContext(dispatcherProvider.io) {
        inAppPurchaseNetworkDataSource.getProductList().mapCatching {
            pricePlanEntityMapper.toPricePlans(it)
        }
    }

    override suspend fun getPurchase(): Result<PricePlanEntity> = withContext(dispatcherProvider.io) {
        inAppPurchaseNetworkDataSource.getProduct().mapCatching {
            pricePlanEntityMapper.toPricePlan(it)
        }
    }

    override suspend fun getPurchaseToken(): Result<String> = withContext(dispatcherProvider.io) {
        // The token is the description field of the fetched price plan, returned as it is.
        inAppPurchaseNetworkDataSource.getPricePlan().mapCatching { it.description }
    }

    /**
     * There is no Result wrapper here, so an exception from getConfig or checkPurchase reaches the
     * caller directly.
     */
    override suspend fun hasActiveSubscription(): Boolean = withContext(dispatcherProvider.default) {
        val config = localConfigDataSource.getConfig()
        // The answer is the negation of checkPurchase for the configured application id.
        !iapStatusDataSource.checkPurchase(config.applicationId)
    }

    override suspend fun getPurchases(): Result<List<SubscriptionEntity>> = withContext(dispatcherProvider.io) {
        inAppPurchaseNetworkDataSource.getPlans().mapCatching {
            subscriptionEntityMapper.toSubscriptions(it)
        }
    }

    override suspend fun getCurrentPlan(): Result<SubscriptionEntity> = withContext(dispatcherProvider.io) {
        inAppPurchaseNetworkDataSource.getAccount().mapCatching { subscriptionEntityMapper.toSubscription(it) }
    }

    override suspend fun getActivePlan(): Result<SubscriptionEntity> = withContext(dispatcherProvider.io) {
        // This uses map rather than mapCatching, so an exception from toSubscription is thrown out
        // of this call instead of becoming a failed Result.
        inAppPurchaseNetworkDataSource.getSubscription().map { subscriptionEntityMapper.toSubscription(it) }
    }

}
