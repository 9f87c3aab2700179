/*
 * Confirm and cancel actions dispatched from a sheet view.
 */
package com.veltavo.plus.presentation.actions

import com.veltavo.plus.presentation.state.ViewAction

sealed class SheetAction : ViewAction {
    object ConfirmAction : SheetAction()
    object CancelAction : SheetAction()
}
