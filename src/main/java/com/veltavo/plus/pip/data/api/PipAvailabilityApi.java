package com.veltavo.plus.pip.data.api;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Gives back a kotlin Result, so failures come through the result and are not thrown to the
 * caller.
 */
public interface PipAvailabilityApi {
    /**
     * checks if pip is available or not
     *
     * @return true if pip is available
     */
    Object checkPipAvailability(Continuation<? super Result<Boolean>> continuation);
}
