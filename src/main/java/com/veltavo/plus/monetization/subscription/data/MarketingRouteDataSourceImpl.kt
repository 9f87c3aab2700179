/*
 * Fetches a marketing route for a page id and route id through the client held by
 * SonicClientHolder, returning the outcome as a Result.
 */
package com.veltavo.plus.monetization.subscription.data

import com.veltavo.luna.data.network.transformers.runSuspendCatching
import com.veltavo.plus.monetization.subscription.data.datasources.MarketingRouteSource
import com.veltavo.sonicclient.SonicClientHolder
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute

internal class MarketingRouteDataSourceImpl(private val sonicClientProvider: SonicClientHolder) :
    MarketingRouteSource {

    override suspend fun getMarketingRoute(pageId: String, routeId: String): Result<SMarketingRoute> {
        return runSuspendCatching {
            // The client is taken from the holder on every call rather than kept in a field.
            sonicClientProvider.getClient().getMarketingRoute(pageId, routeId)
        }
    }
}
