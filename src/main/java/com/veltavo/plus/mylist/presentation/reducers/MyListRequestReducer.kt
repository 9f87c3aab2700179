/*
 * Tracks which profile component toast is shown, queued or hidden, keeping the state in a
 * MutableStateFlow. Every state carries the same SnackbarController, whose snackbar field holds
 * the pending component. dispatch routes Show to handleItemTapped, HideToast to resetState,
 * ClearToasts to cancelSelection and DismissToast to showDefaultState. showDefaultState turns the
 * pending snackbar into a ToastShown state, or falls back to Idle when nothing is pending.
 */
package com.veltavo.plus.mylist.presentation.reducers

import com.veltavo.plus.common.ui.components.ProfileComponent
import com.veltavo.plus.mylist.presentation.reducers.actions.ToastAction
import com.veltavo.plus.mylist.presentation.reducers.states.ReducerState
import com.veltavo.plus.mylist.presentation.utils.SnackbarController
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MyListRequestReducer(requests: SnackbarController) : MviStore<ReducerState, ToastAction> {
    private val mutableState =
        MutableStateFlow<ReducerState>(ReducerState.IdleState(requests))

    override val state: Flow<ReducerState> = mutableState

    /**
     * Only acts when the current ToastState's toast title equals id. It then moves to ToastHidden
     * with the same toast and controller; any other id leaves the state unchanged.
     */
    fun confirmRemoval(id: String) {
        val currentState = mutableState.value
        val currentRequestsController = currentState.requests
        if ((currentState as? ReducerState.ToastState)?.toast?.title == id) {
            mutableState.value =
                ReducerState.ToastState.ToastHidden(
                    currentState.toast,
                    currentRequestsController,
                )
        }
    }

    /**
     * Always makes the controller visible first. A non-dismissible toast then returns to
     * ToastShowingState, while a dismissible one keeps its current state.
     */
    fun cancelSelection() {
        val currentRequestsController = mutableState.value.requests
        currentRequestsController.setVisible(true)
        (mutableState.value as? ReducerState.ToastState)
            ?.toast?.takeIf { it.isDismissible.not() }
            ?.let {
                mutableState.value = ReducerState.ToastShowingState(it, currentRequestsController)
            }
    }

    /**
     * A component of the same type as the current toast hides that toast through confirmRemoval;
     * its own title always matches, so the toast is hidden. A different type is stored as pending
     * while the old toast stays in ToastShowingState. In ToastShowingState the component is stored
     * but shown only if the current toast is enabled. From Idle it is stored and shown at once.
     */
    fun handleItemSelected(
        component: ProfileComponent,
    ) {
        val currentState = mutableState.value
        val requestsController = currentState.requests
        if (currentState is ReducerState.ToastState && currentState.toast.type == component.type) {
            confirmRemoval(currentState.toast.title)
            return
        }

        if (currentState is ReducerState.ToastState && currentState.toast.type != component.type) {
            requestsController.snackbar = component
            mutableState.value = ReducerState.ToastShowingState(
                currentState.toast,
                requestsController,
            )
            return
        }

        when (currentState) {
            is ReducerState.ToastShowingState -> {
                requestsController.snackbar = component
                currentState.takeIf { it.toast.isEnabled }?.apply {
                    showDefaultState()
                }
            }
            is ReducerState.IdleState -> {
                requestsController.snackbar = component
                showDefaultState()
            }
            else -> Unit
        }
    }

    /**
     * From Idle the component is shown at once. From ToastShowingState it is always stored as
     * pending, but shown only if the current toast is enabled. ToastState is resolved by the
     * enabled and dismissible rules below.
     */
    private fun handleItemTapped(
        component: ProfileComponent,
    ) {
        val idleState = mutableState.value as? ReducerState.IdleState
        val tipState = mutableState.value as? ReducerState.ToastState
        val showingState = mutableState.value as? ReducerState.ToastShowingState

        when {
            idleState != null -> {
                idleState.apply {
                    requests.snackbar = component
                    showDefaultState()
                }
            }

            showingState != null -> {
                if (showingState.toast.isEnabled.not()) {
                    showingState.apply {
                        requests.snackbar = component
                    }
                } else {
                    showingState.apply {
                        requests.snackbar = component
                        showDefaultState()
                    }
                }
            }

            tipState != null -> {
                when {
                    // A disabled toast gives way only to a dismissible component.
                    tipState.toast.isEnabled.not() && component.isDismissible -> {
                        tipState.apply {
                            requests.snackbar = component
                            mutableState.value = ReducerState.ToastShowingState(
                                tipState.toast,
                                requests,
                            )
                        }
                    }

                    // A disabled but dismissible toast stays in place, and the component only
                    // waits as the pending snackbar.
                    tipState.toast.isEnabled.not() && tipState.toast.isDismissible -> {
                        tipState.requests.snackbar = component
                    }

                    tipState.toast.isEnabled -> {
                        tipState.requests.snackbar = component
                        showDefaultState()
                    }

                    else -> {
                        handleItemSelected(component)
                    }
                }
            }

            else -> {
                handleItemSelected(component)
            }
        }
    }

    override suspend fun dispatch(action: ToastAction) {
        when (action) {
            is ToastAction.Show -> {
                handleItemTapped(action.toast)
            }

            ToastAction.HideToast -> {
                resetState()
            }

            is ToastAction.ClearToasts -> {
                cancelSelection()
            }

            is ToastAction.DismissToast -> {
                showDefaultState()
            }
        }
    }

    fun resetState() {
        val currentRequestsController = mutableState.value.requests
        // setVisible is called with its default argument here. The pending snackbar is not
        // cleared, so a later showDefaultState can bring it back.
        currentRequestsController.setVisible()
        mutableState.value = ReducerState.IdleState(
            mutableState.value.requests,
        )
    }

    /**
     * Example: with a pending component C the state becomes ToastShown(C). With no pending
     * component it becomes IdleState, and the same controller is kept in both cases.
     */
    fun showDefaultState() {
        val requestsController = mutableState.value.requests
        mutableState.value = requestsController.snackbar
            ?.let {
                ReducerState.ToastState.ToastShown(it, requestsController)
            } ?: ReducerState.IdleState(requestsController)
    }
}
