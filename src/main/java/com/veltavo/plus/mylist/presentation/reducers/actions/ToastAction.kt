/*
 * Defines view actions for toasts: one carries a ProfileComponent, and the other three carry no
 * data.
 */
package com.veltavo.plus.mylist.presentation.reducers.actions

import com.veltavo.plus.common.ui.components.ProfileComponent
import com.veltavo.plus.presentation.state.ViewAction

sealed class ToastAction : ViewAction {
    object ClearToasts : ToastAction()
    data class Show(val toast: ProfileComponent) : ToastAction()
    object DismissToast : ToastAction()
    object HideToast : ToastAction()
}
