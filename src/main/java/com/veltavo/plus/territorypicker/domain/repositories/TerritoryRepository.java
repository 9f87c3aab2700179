/*
 * Declares coroutine-style access to the territory setting: fetching yields TerritoryOptions
 * wrapped in a Kotlin Result, and saving takes a territory string.
 */
package com.veltavo.plus.territorypicker.domain.repositories;

import com.veltavo.luna.core.models.domain.TerritoryOptions;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TerritoryRepository {
    Object fetchTerritory(Continuation<? super Result<TerritoryOptions>> continuation);

    Object saveTerritory(String territory, Continuation<? super Unit> continuation);
}
