package com.veltavo.plus.domain;

import kotlinx.coroutines.flow.f;

/**
 * Use case that builds a flow from one argument on each call.
 */
public interface FlowParamUseCase<T, R> {
    f<R> invoke(T t);
}
