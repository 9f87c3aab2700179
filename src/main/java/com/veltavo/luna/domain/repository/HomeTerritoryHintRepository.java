/*
 * Suspend accessors, in Java form, that read the session and refresh tokens and save a new session
 * token.
 */
package com.veltavo.luna.domain.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HomeTerritoryHintRepository {
    Object getSessionToken(Continuation<? super String> continuation);
    Object saveSessionToken(String token, Continuation<? super Unit> continuation);

    Object getRefreshToken(Continuation<? super String> continuation);
}
