/*
 * Declares the storage operations for a user's player-attributes record: insert one entity, read
 * it back, and delete all. Each takes a Kotlin Continuation and returns Object, the compiled shape
 * of suspend functions.
 */
package com.veltavo.plus.user.playerattributes.data.daos;

import com.veltavo.plus.user.playerattributes.data.models.UserPlayerAttributesEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserPlayerAttributesDao {

    public abstract Object insert(UserPlayerAttributesEntity entity, Continuation<? super Unit> continuation);

    public abstract Object getPlayerAttributes(Continuation<? super UserPlayerAttributesEntity> continuation);

    public abstract Object deleteAll(Continuation<? super Unit> continuation);
}
