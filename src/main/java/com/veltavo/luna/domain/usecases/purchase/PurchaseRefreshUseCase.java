/*
 * Refreshes purchases through a suspend-style call that completes with Unit.
 */
package com.veltavo.luna.domain.usecases.purchase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PurchaseRefreshUseCase {
    Object refreshPurchases(Continuation<? super Unit> continuation);
}
