/*
 * Same execute signature as GetPurchaseDetailsUseCase: a Result of one SubscriptionEntity or a
 * failure.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetPurchaseUseCase {
    Object execute(Continuation<? super Result<SubscriptionEntity>> continuation);
}
