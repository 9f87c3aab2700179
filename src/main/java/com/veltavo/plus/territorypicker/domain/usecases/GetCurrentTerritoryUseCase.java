/*
 * Single-operation contract that asynchronously yields the current TerritoryOptions, wrapped in a
 * Kotlin Result that carries either success or failure.
 */
package com.veltavo.plus.territorypicker.domain.usecases;

import com.veltavo.luna.core.models.domain.TerritoryOptions;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetCurrentTerritoryUseCase {
    Object execute(Continuation<? super Result<TerritoryOptions>> continuation);
}
