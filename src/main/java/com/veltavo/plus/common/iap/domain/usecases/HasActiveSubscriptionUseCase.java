/*
 * Suspending check that resumes with a plain Boolean, not a Result.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import kotlin.coroutines.Continuation;

public interface HasActiveSubscriptionUseCase {
    Object execute(Continuation<? super Boolean> continuation);
}
