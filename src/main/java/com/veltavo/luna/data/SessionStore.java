package com.veltavo.luna.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * interface for session store
 */
public interface SessionStore {

    /**
     * method to store user token
     *
     * @param token user token
     */
    Object storeToken(String token, Continuation<? super Unit> continuation);

    /**
     * method to fetch user token
     *
     * @return user token
     */
    Object fetchToken(Continuation<? super String> continuation);

    /**
     * method to fetch refresh token
     *
     * @return refresh token
     */
    Object fetchRefreshToken(Continuation<? super String> continuation);
}
