/*
 * Suspending use case resuming with a Result of a PricePlanEntity list, declared directly rather
 * than through SuspendUseCase.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import java.util.List;

import com.veltavo.plus.common.iap.domain.models.PricePlanEntity;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetPricePlansUseCase {
    Object execute(Continuation<? super Result<? extends List<PricePlanEntity>>> continuation);
}
