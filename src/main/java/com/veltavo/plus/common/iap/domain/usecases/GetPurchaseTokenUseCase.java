/*
 * Suspending use case resuming with a Result holding a String or a failure.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetPurchaseTokenUseCase {
    Object execute(Continuation<? super Result<String>> continuation);
}
