package com.veltavo.luna.data.network;

import com.veltavo.sonicclient.model.SToken;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Interface for fetching a token
 */
public interface TokenApi {

    /**
     * Function to fetch a token for the given [sessionToken]
     *
     * @return [Result] of SToken
     */
    Object fetchToken(String sessionToken, Continuation<? super Result<SToken>> continuation);
}
