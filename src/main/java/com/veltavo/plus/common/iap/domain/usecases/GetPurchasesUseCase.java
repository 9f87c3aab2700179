/*
 * Suspending use case resuming with a Result of a SubscriptionEntity list, or a failure.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import java.util.List;

import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetPurchasesUseCase {
    Object execute(Continuation<? super Result<? extends List<SubscriptionEntity>>> continuation);
}
