/*
 * Asks, in Kotlin coroutine style, whether a product id has been purchased.
 */
package com.veltavo.plus.store.billing;

import kotlin.coroutines.Continuation;

public interface BillingPurchaseChecker {
    Object checkPurchase(String productId, Continuation<? super Boolean> continuation);
}
