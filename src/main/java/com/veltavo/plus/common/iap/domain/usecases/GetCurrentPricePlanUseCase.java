/*
 * Suspending use case that resumes with a Result holding one PricePlanEntity or a failure,
 * declared without the SuspendUseCase base.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.PricePlanEntity;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetCurrentPricePlanUseCase {
    Object execute(Continuation<? super Result<PricePlanEntity>> continuation);
}
