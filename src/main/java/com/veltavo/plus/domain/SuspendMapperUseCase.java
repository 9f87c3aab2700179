/*
 * Java form of a suspend T-to-R mapping; the Continuation carries the result back.
 */
package com.veltavo.plus.domain;

import kotlin.coroutines.Continuation;

public interface SuspendMapperUseCase<T, R> {
    Object execute(T t, Continuation<? super R> continuation);
}
