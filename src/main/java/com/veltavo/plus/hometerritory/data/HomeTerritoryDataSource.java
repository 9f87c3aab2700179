/*
 * Suspending access to the home territory string: save one, fetch one, or read the cached value,
 * each through a Continuation.
 */
package com.veltavo.plus.hometerritory.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HomeTerritoryDataSource {
    Object saveTerritory(String territory, Continuation<? super Unit> continuation);

    Object fetchTerritory(Continuation<? super String> continuation);

    Object getCachedTerritory(Continuation<? super String> continuation);
}
