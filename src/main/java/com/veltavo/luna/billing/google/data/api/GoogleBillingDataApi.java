/*
 * Takes a Kotlin Continuation that receives the String result for one product id.
 */
package com.veltavo.luna.billing.google.data.api;

import kotlin.coroutines.Continuation;

public interface GoogleBillingDataApi {
    Object fetchData(String productId, Continuation<? super String> continuation);
}
