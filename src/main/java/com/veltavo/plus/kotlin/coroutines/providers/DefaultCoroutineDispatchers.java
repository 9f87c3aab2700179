/*
 * Backs each context with the matching kotlinx Dispatchers value, and getSingleThreaded narrows
 * the Default pool to one worker at a time.
 */
package com.veltavo.plus.kotlin.coroutines.providers;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {
    @Override
    public CoroutineContext getMain() {
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineContext getSingleThreaded() {
        // Each call builds a new one-worker view of the Default pool, so work is serialised only
        // among callers that share the same returned context.
        return Dispatchers.getDefault().limitedParallelism(1, null);
    }

    @Override
    public CoroutineContext getIO() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineContext getDefault() {
        return Dispatchers.getDefault();
    }
}
