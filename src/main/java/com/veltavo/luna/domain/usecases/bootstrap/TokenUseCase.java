/*
 * Fetches a token string through a suspend-style call, without a Result wrapper.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import kotlin.coroutines.Continuation;

public interface TokenUseCase {
    Object fetchToken(Continuation<? super String> continuation);
}
