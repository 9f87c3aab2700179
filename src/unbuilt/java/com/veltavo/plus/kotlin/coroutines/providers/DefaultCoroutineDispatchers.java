package com.veltavo.plus.kotlin.coroutines.providers;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.h1;

public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {
    @Override
    public CoroutineContext getMain() {
        return h1.c();
    }

    @Override
    public CoroutineContext getSingleThreaded() {
        // A view of the default pool limited to one running task at a time, so work sent here runs
        // in sequence.
        return h1.a().s1(1);
    }

    @Override
    public CoroutineContext getIO() {
        return h1.b();
    }

    @Override
    public CoroutineContext getDefault() {
        return h1.a();
    }
}
