/*
 * Use case with no input whose invoke returns a Flow of R values.
 */
package com.veltavo.plus.domain;

import kotlinx.coroutines.flow.Flow;

public interface FlowUseCase<R> {
    Flow<R> invoke();
}
