/*
 * Suspending use case resuming with a Result holding a single SubscriptionEntity or a failure.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetPurchaseDetailsUseCase {
    Object execute(Continuation<? super Result<SubscriptionEntity>> continuation);
}
