package com.veltavo.plus.presentation.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MviStore<S, A extends ViewAction> {
    /**
     * Suspending. It completes once the action has been handled.
     */
    Object dispatch(A action, Continuation<? super Unit> continuation);

    Flow<S> getState();
}
