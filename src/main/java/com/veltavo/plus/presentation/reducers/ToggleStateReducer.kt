/*
 * Tracks a plan toggle in a StateFlow that starts at PlanNone. A confirm moves it to PlanPending,
 * and a cancel moves it to PlanUnavailable only when it is pending.
 */
package com.veltavo.plus.presentation.reducers

import com.veltavo.plus.presentation.actions.SheetAction
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.ToggleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implementation of the [MviStore] contract for a toggle state.
 */
class ToggleStateReducer : MviStore<ToggleState, SheetAction> {
    private val stateFlow = MutableStateFlow<ToggleState>(ToggleState.PlanNone)

    /**
     * Exposed as a read-only Flow, so outside code can collect the state but cannot set it.
     */
    override val state: Flow<ToggleState>
        get() = stateFlow

    private suspend fun deactivateIfActive() {
        // A cancel in PlanNone or PlanUnavailable leaves the state unchanged.
        if (stateFlow.value == ToggleState.PlanPending) {
            stateFlow.emit(ToggleState.PlanUnavailable)
        }
    }

    private suspend fun activate() {
        stateFlow.emit(ToggleState.PlanPending)
    }

    override suspend fun dispatch(action: SheetAction) {
        when (action) {
            SheetAction.ConfirmAction -> activate()
            SheetAction.CancelAction -> deactivateIfActive()
        }
    }
}
