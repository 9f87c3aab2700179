package com.veltavo.plus.dboard.presentation.viewmodel;

import com.veltavo.compositions.dboard.presentation.models.DboardModel;
import kotlinx.coroutines.flow.f;
import kotlinx.coroutines.q0;

/**
 * Exposes dashboard state as a flow that only starts work once a scope is attached.
 */
public interface DashboardViewModel {
    /**
     * Call this before collecting the state; the scope owns the coroutines behind it.
     */
    void attachScope(q0 scope);

    f<DboardModel> getState();

    /**
     * Returns the model to its starting state without detaching the scope.
     */
    void reset();
}
