/*
 * Supplies the four coroutine contexts that work is dispatched on; DefaultCoroutineDispatchers is
 * one implementation.
 */
package com.veltavo.plus.kotlin.coroutines.providers;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineDispatchers {
    CoroutineContext getDefault();

    CoroutineContext getIO();

    CoroutineContext getMain();

    CoroutineContext getSingleThreaded();
}
