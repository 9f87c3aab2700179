package com.veltavo.plus.presentation.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.f;

public interface MviStore<S, A extends ViewAction> {
    /**
     * Suspending. It completes once the action has been handled.
     */
    Object dispatch(A action, Continuation<? super Unit> continuation);

    f<S> getState();
}
