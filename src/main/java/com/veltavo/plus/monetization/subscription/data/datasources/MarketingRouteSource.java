/*
 * Suspending lookup of an SMarketingRoute by route name and product code, with the outcome wrapped
 * in a kotlin Result.
 */
package com.veltavo.plus.monetization.subscription.data.datasources;

import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface MarketingRouteSource {
    Object getMarketingRoute(String routeName, String productCode, Continuation<? super Result<SMarketingRoute>> continuation);
}
