/*
 * Models reducer states: every state hands its SnackbarController up to the base class, and every
 * state except IdleState also holds a ProfileComponent.
 */
package com.veltavo.plus.mylist.presentation.reducers.states

import com.veltavo.plus.common.ui.components.ProfileComponent
import com.veltavo.plus.mylist.presentation.utils.SnackbarController

sealed class ReducerState(val requests: SnackbarController) {

    class IdleState(requests: SnackbarController) : ReducerState(requests)

    /**
     * Holds a toast but sits outside ToastState, so is-checks against ToastState miss it.
     */
    class ToastShowingState(
        val toast: ProfileComponent,
        requests: SnackbarController
    ) : ReducerState(requests)

    sealed class ToastState(val toast: ProfileComponent, requests: SnackbarController) :
        ReducerState(requests) {
        class ToastShown(toast: ProfileComponent, requests: SnackbarController) :
            ToastState(toast, requests)

        class ToastHidden(toast: ProfileComponent, requests: SnackbarController) :
            ToastState(toast, requests)
    }
}
