/*
 * Suspend use case: execute takes T and returns R or a suspension marker.
 */
package com.veltavo.plus.domain;

import kotlin.coroutines.Continuation;

public interface SuspendParamUseCase<T, R> {
    Object execute(T t, Continuation<? super R> continuation);
}
