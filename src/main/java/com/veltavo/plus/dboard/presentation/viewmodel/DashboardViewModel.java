/*
 * Dashboard view model contract: it takes a CoroutineScope, exposes DboardModel state as a Flow,
 * and can be reset.
 */
package com.veltavo.plus.dboard.presentation.viewmodel;

import com.veltavo.compositions.dboard.presentation.models.DboardModel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface DashboardViewModel {
    void attachScope(CoroutineScope scope);

    Flow<DboardModel> getState();

    void reset();
}
