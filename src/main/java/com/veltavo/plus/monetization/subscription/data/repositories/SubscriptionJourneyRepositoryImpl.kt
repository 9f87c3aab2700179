/*
 * Answers purchase-token and active-subscription queries by delegating: the token comes directly
 * from the token source, and the subscription check combines cached feature config with local
 * config through the eligibility mapper.
 */
package com.veltavo.plus.monetization.subscription.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.monetization.subscription.data.datasources.SubscriptionTokenSource
import com.veltavo.plus.monetization.subscription.data.mappers.SubscriptionJourneyEligibilityMapper
import com.veltavo.plus.monetization.subscription.domain.repository.PurchaseTokenRepository
import kotlinx.coroutines.withContext

internal class SubscriptionJourneyRepositoryImpl(
    private val localConfigDataSource: ConfigProvider,
    private val backgroundImageUrlConfigDataSource: SubscriptionTokenSource,
    private val configCache: ConfigCacheImpl,
    private val subscriptionJourneyFeatureFlagMapper: SubscriptionJourneyEligibilityMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : PurchaseTokenRepository {

    /**
     * Passes the source's Result through unchanged, so failures reach the caller without retry.
     */
    override suspend fun getPurchaseToken(): Result<String> = backgroundImageUrlConfigDataSource.fetchToken()

    override suspend fun hasActiveSubscription(): Boolean {
        // Config reads and mapping run on the default dispatcher rather than the caller's.
        return withContext(dispatcherProvider.getDefault()) {
            // The Pair holds the cached features config first and the local config second; the
            // mapper's Boolean is returned as is.
            subscriptionJourneyFeatureFlagMapper.map(
                configCache.featuresConfig to localConfigDataSource.getConfig(),
            )
        }
    }
}
