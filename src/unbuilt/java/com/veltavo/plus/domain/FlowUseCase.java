package com.veltavo.plus.domain;

import kotlinx.coroutines.flow.f;

/**
 * Use case that takes no argument and exposes its results as a cold flow.
 */
public interface FlowUseCase<R> {
    f<R> invoke();
}
