/*
 * Single-operation contract that stores a territory string and completes with Unit.
 */
package com.veltavo.plus.territorypicker.domain.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SetTerritoryUseCase {
    Object execute(String territory, Continuation<? super Unit> continuation);
}
