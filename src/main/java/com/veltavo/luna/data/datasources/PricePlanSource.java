/*
 * Suspending read of the price plan, wrapped in a Kotlin Result.
 */
package com.veltavo.luna.data.datasources;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PricePlanSource {
  Object getPricePlan(Continuation<? super Result<String>> continuation);
}
