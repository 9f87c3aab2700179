/*
 * Gets purchase details as a PricePlan from a suspend-style call, wrapped in a Result.
 */
package com.veltavo.luna.domain.usecases.purchase;

import com.veltavo.luna.core.models.domain.PricePlan;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PurchaseDetailsUseCase {
    Object getPurchaseDetails(Continuation<? super Result<PricePlan>> continuation);
}
