/*
 * Coroutine-style source that loads TerritoryOptions wrapped in a kotlin Result, which carries
 * either the options or a failure, and saves a chosen territory id.
 */
package com.veltavo.plus.territorypicker.data.datasources;

import com.veltavo.luna.core.models.domain.TerritoryOptions;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TerritoryDataSource {
    Object fetchTerritory(Continuation<? super Result<TerritoryOptions>> continuation);

    Object saveTerritory(String territoryId, Continuation<? super Unit> continuation);
}
