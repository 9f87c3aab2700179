/*
 * Suspend contract for fetching a purchase token as a Result and checking for an active
 * subscription.
 */
package com.veltavo.plus.monetization.subscription.domain.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PurchaseTokenRepository {
    Object getPurchaseToken(Continuation<? super Result<String>> continuation);

    Object hasActiveSubscription(Continuation<? super Boolean> continuation);
}
