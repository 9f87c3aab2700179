/*
 * Top of the mapper chain: turns a backend marketing route and its price plans into a Subscription
 * that holds the mapped page. Only the route's page is read, and the price plans are passed down
 * through the page, section and item mappers.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.domain.SuspendParamUseCase
import com.veltavo.plus.monetization.subscription.domain.models.Subscription
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute

internal class MarketingRouteMapper(
    private val marketingPageMapper: MarketingPageMapper
) : SuspendParamUseCase<Pair<SMarketingRoute, List<PricePlan>>, Subscription> {

    private suspend fun mapRoute(pair: Pair<SMarketingRoute, List<PricePlan>>): Subscription {
        // The route must be non-null, but its page may be null; in that case MarketingPageMapper
        // still returns a page whose texts are None.
        val page = marketingPageMapper.execute(pair.first.page to pair.second)
        return Subscription(
            page = page
        )
    }

    override suspend fun execute(param: Pair<SMarketingRoute, List<PricePlan>>): Subscription {
        return mapRoute(param)
    }
}
