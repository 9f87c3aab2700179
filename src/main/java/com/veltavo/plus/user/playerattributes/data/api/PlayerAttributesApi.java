/*
 * Player attribute operations that suspend through a Continuation and complete with a kotlin
 * Result: clearing the attributes, fetching the stored ones, and updating them with a given value.
 */
package com.veltavo.plus.user.playerattributes.data.api;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.veltavo.plus.user.playerattributes.data.api.models.PlayerUserAttributesStored;

public interface PlayerAttributesApi {
    Object clearPlayerAttributes(Continuation<? super Result<Unit>> continuation);

    Object fetchPlayerAttributes(Continuation<? super Result<PlayerUserAttributesStored>> continuation);

    Object updatePlayerAttributes(PlayerUserAttributesStored playerUserAttributesStored, Continuation<? super Result<Unit>> continuation);
}
