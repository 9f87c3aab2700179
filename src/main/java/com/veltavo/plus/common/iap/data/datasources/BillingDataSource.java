/*
 * Billing data source that takes a list of SKU strings, suspends, and resumes with a Result
 * holding a PricePlan list or a failure.
 */
package com.veltavo.plus.common.iap.data.datasources;

import java.util.List;

import com.veltavo.luna.billing.models.PricePlan;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Provides iap related functionality.
 *
 */
public interface BillingDataSource {

    Object queryProducts(List<String> skus, Continuation<? super Result<? extends List<PricePlan>>> continuation);
}
