/*
 * Use case that takes one T argument and returns a Flow emitting R values.
 */
package com.veltavo.plus.domain;

import kotlinx.coroutines.flow.Flow;

public interface FlowParamUseCase<T, R> {
    Flow<R> invoke(T t);
}
