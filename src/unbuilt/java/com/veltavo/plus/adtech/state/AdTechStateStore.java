package com.veltavo.plus.adtech.state;

import com.veltavo.adtech.integrations.luna.SessionState;
import com.veltavo.plus.presentation.state.ViewAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.l0;

/**
 * Holds session state of type S, changed only by dispatching actions of type A; the current value
 * is read from getState.
 */
public interface AdTechStateStore<S extends SessionState, A extends ViewAction> {
    Object dispatch(A action, Continuation<? super Unit> continuation);

    l0<S> getState();
}
