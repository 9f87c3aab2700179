/*
 * Suspend contract: fetchPlan takes two strings and completes with a Result holding a Subscription
 * or a failure.
 */
package com.veltavo.plus.monetization.subscription.domain.repository;

import com.veltavo.plus.monetization.subscription.domain.models.Subscription;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SubscriptionDetailsRepository {
    Object fetchPlan(String first, String second, Continuation<? super Result<Subscription>> continuation);
}
