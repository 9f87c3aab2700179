/*
 * Adds suspending set and clear operations to the price plan read, making it writable.
 */
package com.veltavo.luna.data.datasources;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PricePlanStore extends PricePlanSource {
  Object setPricePlan(String pricePlan, Continuation<? super Unit> continuation);

  Object clearPricePlan(Continuation<? super Unit> continuation);
}
