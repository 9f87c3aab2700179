package com.veltavo.plus.presentation.controllers

import com.veltavo.plus.common.ui.components.ProfileComponent
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.mylist.presentation.reducers.MyListRequestReducer
import com.veltavo.plus.mylist.presentation.reducers.actions.ToastAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controller responsible for managing the display and behavior of toast messages within the application.
 *
 * This controller interacts with the `MyListRequestReducer` to handle UI state changes related to toasts,
 * ensuring that toasts are shown, hidden, dismissed, or reset appropriately. It leverages coroutine scopes
 * and dispatchers to perform operations asynchronously.
 *
 * @property reducer The [MyListRequestReducer] instance used to manage and react to UI state changes.
 * @property dispatcherProvider Provides coroutine dispatchers for executing background and UI tasks.
 */

internal class ToastController(
    private val reducer: MyListRequestReducer,
    private val dispatcherProvider: CoroutineDispatchers,
) : MyListViewController {

    private var currentToast: ProfileComponent? = null
    private var stateJob: Job? = null
    private var coroutineScope: CoroutineScope? = null

    override fun setScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
        observeState()
    }

    private fun observeState() {
        stateJob?.cancel()
        // Cancelling the previous collector first keeps only one collection running when setScope
        // is called again, so each state is handled once.
        stateJob = coroutineScope?.launch(dispatcherProvider.default) {
            reducer.state.collect(MyListStateCollector(this@ToastController))
        }
    }

    override fun setToastView(toast: ProfileComponent) {
        // Calls made before setScope have no scope and are dropped; the toast reaches the screen
        // only through the reducer state, not directly.
        coroutineScope?.launch(dispatcherProvider.default) {
            reducer.dispatch(ToastAction.Show(toast))
        }
    }

    internal suspend fun handleToast(toast: ProfileComponent) {
        // A toast that is neither visible nor enabled is shown; a visible one is hidden; any other
        // toast is left as it is.
        if (isToastPending(toast)) {
            showToastSuspend(toast)
        } else if (toast.isVisible()) {
            hideToast(toast)
        }
    }

    internal suspend fun hideToast(toast: ProfileComponent) {
        withContext(dispatcherProvider.main) { toast.hide() }
    }

    internal suspend fun dismissCurrentToast() {
        // The current toast is dismissed only when it reports not enabled; a null current toast is
        // skipped.
        if (currentToast?.isEnabled() == false) {
            currentToast?.let { dismissToastOnMain(it) }
        }
    }

    internal suspend fun dismissToastOnMain(toast: ProfileComponent) {
        // View calls such as dismiss and show run on the main dispatcher because collection
        // happens on the default one.
        withContext(dispatcherProvider.main) {
            toast.dismiss()
        }
    }

    private fun isToastPending(toast: ProfileComponent) = !toast.isVisible() && !toast.isEnabled()

    private suspend fun showToastSuspend(toast: ProfileComponent) {
        // The listener is set before showing so that a dismissal right after show still reaches
        // the reducer as DismissToast.
        attachDismissCallback(toast)
        // The current toast is recorded before the switch to main so that an Idle state arriving
        // later can dismiss it.
        currentToast = toast
        withContext(dispatcherProvider.main) { toast.show() }
    }

    private fun attachDismissCallback(toast: ProfileComponent) {
        toast.setOnDismissListener { onToastDismissed() }
    }

    private fun onToastDismissed() {
        coroutineScope?.launch(dispatcherProvider.default) { reducer.dispatch(ToastAction.DismissToast) }
    }

    override fun dismiss() {
        coroutineScope?.launch(dispatcherProvider.default) { reducer.dispatch(ToastAction.ClearToasts) }
    }

    override fun reset() {
        coroutineScope?.launch(dispatcherProvider.default) { reducer.dispatch(ToastAction.HideToast) }
    }
}
