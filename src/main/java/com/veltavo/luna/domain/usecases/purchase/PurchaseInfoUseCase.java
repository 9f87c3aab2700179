/*
 * Gets purchase info as a Product from a suspend-style call, wrapped in a Result.
 */
package com.veltavo.luna.domain.usecases.purchase;

import com.veltavo.luna.core.models.domain.Product;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PurchaseInfoUseCase {
    Object getPurchaseInfo(Continuation<? super Result<Product>> continuation);
}
