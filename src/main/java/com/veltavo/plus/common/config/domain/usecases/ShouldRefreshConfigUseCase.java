/*
 * Suspending query on whether config should refresh, resuming with a Boolean.
 */
package com.veltavo.plus.common.config.domain.usecases;

import kotlin.coroutines.Continuation;

public interface ShouldRefreshConfigUseCase {
    Object execute(Continuation<? super Boolean> continuation);
}
