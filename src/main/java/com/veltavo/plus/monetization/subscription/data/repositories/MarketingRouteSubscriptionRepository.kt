/*
 * Builds a subscription plan for a page and route: it fetches the marketing route on the IO
 * dispatcher, turns the route into SKUs, asks the billing source for those products, then maps the
 * route and product details into a Subscription. Failures come back as Result.failure rather than
 * exceptions.
 */
package com.veltavo.plus.monetization.subscription.data.repositories

import com.veltavo.plus.common.iap.data.datasources.BillingDataSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.monetization.subscription.data.datasources.MarketingRouteSource
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingRouteMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingRouteMapper2 as SMarketingRouteToSkuMapper
import com.veltavo.plus.monetization.subscription.domain.models.Subscription
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionDetailsRepository
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class MarketingRouteSubscriptionRepository(
    private val subscriptionJourneyDataSource: MarketingRouteSource,
    private val iapPlatformDataSource: BillingDataSource,
    private val marketingRouteMapper: MarketingRouteMapper,
    private val dispatcherProvider: CoroutineDispatchers,
    private val sMarketingRouteToSkuMapper: SMarketingRouteToSkuMapper
) : SubscriptionDetailsRepository {

    override suspend fun fetchPlan(pageName: String, routeName: String): Result<Subscription> =
        withContext(dispatcherProvider.io) {
            // onFailure returns the route error from withContext, so getOrThrow only runs on
            // success and never throws here.
            val route = subscriptionJourneyDataSource.getMarketingRoute(
                pageName,
                routeName,
            ).onFailure { return@withContext Result.failure(it) }.getOrThrow()

            val skus = sMarketingRouteToSkuMapper.map(route)

            // With no SKUs the billing source is never queried, and the mapper receives an empty
            // details list, so a plan can still be built from the route alone.
            if (skus.isEmpty()) {
                Timber.d("No Skus are returned")
                return@withContext Result.success(
                    marketingRouteMapper.execute(
                        Pair(route, emptyList()),
                    ),
                )
            }

            // A failed product query is passed through unchanged
            iapPlatformDataSource.queryProducts(skus)
                .map { skusDetails ->
                    marketingRouteMapper.execute(Pair(route, skusDetails))
                }
        }
}
