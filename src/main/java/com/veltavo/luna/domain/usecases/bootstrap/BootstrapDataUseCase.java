/*
 * Returns TerritoryOptions from a suspend-style call, with success or failure wrapped in a Result.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import com.veltavo.luna.core.models.domain.TerritoryOptions;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface BootstrapDataUseCase {
    Object getBootstrapData(Continuation<? super Result<TerritoryOptions>> continuation);
}
