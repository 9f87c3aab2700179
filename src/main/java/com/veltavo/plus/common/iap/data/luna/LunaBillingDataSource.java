/*
 * Suspending accessors over luna billing data; every method takes only a continuation and resumes
 * with a Result, so callers must handle a failure case.
 */
package com.veltavo.plus.common.iap.data.luna;

import com.veltavo.luna.core.models.domain.PricePlan;
import com.veltavo.luna.core.models.domain.SubscriptionResult;
import com.veltavo.plus.common.iap.data.luna.models.NetworkPricePlan;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface LunaBillingDataSource {
    Object getAccount(Continuation<? super Result<SubscriptionResult>> continuation);

    Object getSubscription(Continuation<? super Result<SubscriptionResult>> continuation);

    /**
     * List form of getProduct: resumes with a Result of NetworkPricePlan items, not the luna
     * domain PricePlan type returned by getPricePlan.
     */
    Object getProductList(Continuation<? super Result<? extends List<NetworkPricePlan>>> continuation);

    Object getProduct(Continuation<? super Result<NetworkPricePlan>> continuation);

    Object getPricePlan(Continuation<? super Result<PricePlan>> continuation);

    Object getPlans(Continuation<? super Result<? extends List<SubscriptionResult>>> continuation);
}
