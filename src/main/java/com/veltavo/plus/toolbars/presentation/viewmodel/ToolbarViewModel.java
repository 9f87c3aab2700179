/*
 * Toolbar view-model contract that takes a CoroutineScope through bindScope and exposes navigation
 * events and home toolbar state as two separate Flows.
 */
package com.veltavo.plus.toolbars.presentation.viewmodel;

import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarState;
import com.veltavo.plus.presentation.viewmodel.model.NavigationState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface ToolbarViewModel {
    void bindScope(CoroutineScope scope);

    Flow<NavigationState> getEvents();

    Flow<HomeToolbarState> getState();
}
