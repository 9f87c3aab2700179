/*
 * Buffers pending toasts in two lists that getSnackbar drains in order, priority list first, so
 * each toast is handed out only once.
 */
package com.veltavo.plus.mylist.presentation.utils

import com.veltavo.plus.common.ui.components.ProfileComponent

internal class ToastQueueImpl : SnackbarController {

    private val toasts: MutableList<ProfileComponent> = mutableListOf()
    private var priorityToasts: MutableList<ProfileComponent> = mutableListOf()

    /**
     * Any call drops the normal toast, and only hiding also drops the priority one, so a showing
     * toast survives setVisible(true).
     */
    override fun setVisible(visible: Boolean) {
        toasts.clear()
        if (!visible) {
            priorityToasts.clear()
        }
    }

    override fun getSnackbar(): ProfileComponent? {
        return priorityToasts.removeFirstOrNull() ?: toasts.removeFirstOrNull()
    }

    // Each queue holds only the most recent toast; showing toasts go to the priority queue.
    override fun setSnackbar(toast: ProfileComponent) {
        if (toast.isShowing) {
            priorityToasts.clear()
            priorityToasts.add(toast)
        } else {
            toasts.clear()
            toasts.add(toast)
        }
    }
}
