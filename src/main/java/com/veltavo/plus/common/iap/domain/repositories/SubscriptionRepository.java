/*
 * Suspending lookup resuming with a Result that holds a SubscriptionPartner or a failure.
 */
package com.veltavo.plus.common.iap.domain.repositories;

import com.veltavo.plus.common.iap.domain.models.SubscriptionPartner;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Repository for Subscription use cases.
 *
 */
public interface SubscriptionRepository {

    Object getSubscriptionState(Continuation<? super Result<SubscriptionPartner>> continuation);
}
