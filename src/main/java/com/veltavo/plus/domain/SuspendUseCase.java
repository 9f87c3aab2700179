/*
 * Parameterless suspend use case; R reaches the caller through the Continuation.
 */
package com.veltavo.plus.domain;

import kotlin.coroutines.Continuation;

public interface SuspendUseCase<R> {
    Object execute(Continuation<? super R> continuation);
}
