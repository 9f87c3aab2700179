package com.veltavo.plus.toolbars.presentation.viewmodel;

import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarState;
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarEvent;

import kotlinx.coroutines.flow.f;
import kotlinx.coroutines.q0;

/**
 * Callers bind a coroutine scope first, then collect the event and state flows.
 */
public interface ToolbarViewModel {
    void bindScope(q0 scope);

    f<ToolbarEvent> getEvents();

    f<HomeToolbarState> getState();
}
