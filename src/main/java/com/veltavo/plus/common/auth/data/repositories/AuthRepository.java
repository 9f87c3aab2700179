/*
 * Repository-level auth with the same two members as AuthNetworkSource: a Switch2 Flow and a
 * Result-returning token update.
 */
package com.veltavo.plus.common.auth.data.repositories;

import com.veltavo.luna.core.models.domain.Switch2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface AuthRepository {
    Flow<Switch2> observeUser();

    Object updateToken(String token, Continuation<? super Result<Unit>> continuation);
}
