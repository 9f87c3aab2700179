/*
 * Network-side auth: it streams Switch2 values as a Flow and updates a token through a suspend
 * call returning Result.
 */
package com.veltavo.plus.common.auth.data.network;

import com.veltavo.luna.core.models.domain.Switch2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface AuthNetworkSource {
    Flow<Switch2> observeUser();

    Object updateToken(String token, Continuation<? super Result<Unit>> continuation);
}
