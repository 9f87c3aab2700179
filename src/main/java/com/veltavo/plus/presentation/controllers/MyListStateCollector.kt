package com.veltavo.plus.presentation.controllers

import com.veltavo.plus.mylist.presentation.reducers.states.ReducerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom [FlowCollector] implementation for handling [ReducerState] transitions within the [ToastController].
 *
 * Collects state changes from the reducer and invokes the appropriate controller actions based on the state type.
 *
 * @property controller The [ToastController] instance invoked to manage toast behavior based on the reducer state.
 */

internal class MyListStateCollector (private val controller: ToastController): FlowCollector<ReducerState> {

    override suspend fun emit(value: ReducerState) {
        // States are handled in emit order on one collector, so each controller call finishes
        // before the next state arrives; states without a branch are ignored.
        when (value) {
            is ReducerState.IdleState -> controller.dismissCurrentToast()
            is ReducerState.ToastShowingState -> controller.dismissToastOnMain(value.toast)
            is ReducerState.ToastState.ToastShown -> controller.handleToast(value.toast)
            is ReducerState.ToastState.ToastHidden -> controller.hideToast(value.toast)
            else -> Unit
        }
    }
}
