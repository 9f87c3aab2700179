/*
 * Runs a purchase action for a user id through a suspend-style call.
 */
package com.veltavo.luna.domain.usecases.purchase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PurchaseActionUseCase {
    Object execute(String userId, Continuation<? super Unit> continuation);
}
