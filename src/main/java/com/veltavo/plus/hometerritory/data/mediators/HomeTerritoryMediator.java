/*
 * Resolves the home territory as a string through a suspend call.
 */
package com.veltavo.plus.hometerritory.data.mediators;

import kotlin.coroutines.Continuation;

public interface HomeTerritoryMediator {
    Object resolveTerritory(Continuation<? super String> continuation);
}
