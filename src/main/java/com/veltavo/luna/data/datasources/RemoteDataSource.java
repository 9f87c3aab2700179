/*
 * Suspending fetches returning Kotlin Result: a product summary by item id, and price plan details
 * by price plan id.
 */
package com.veltavo.luna.data.datasources;

import com.veltavo.luna.core.models.domain.PricePlan;
import com.veltavo.luna.core.models.domain.Product;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
    Object fetchSummary(String itemId, Continuation<? super Result<Product>> continuation);

    Object fetchDetails(String pricePlanId, Continuation<? super Result<PricePlan>> continuation);
}
