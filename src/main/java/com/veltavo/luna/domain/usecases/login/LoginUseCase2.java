/*
 * Logs in with a token string, and the suspend-style call yields a Result of Unit.
 */
package com.veltavo.luna.domain.usecases.login;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LoginUseCase2 {
    Object login(String token, Continuation<? super Result<Unit>> continuation);
}
