/*
 * Saves a token through a suspend call that returns a Result.
 */
package com.veltavo.plus.common.auth.domain;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthSessionManager {
    Object saveToken(String token, Continuation<? super Result<Unit>> continuation);
}
