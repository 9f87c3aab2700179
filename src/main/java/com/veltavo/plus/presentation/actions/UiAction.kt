/*
 * Reset and dismiss actions, kept as general UI actions.
 */
package com.veltavo.plus.presentation.actions

import com.veltavo.plus.presentation.state.ViewAction

sealed class UiAction : ViewAction {
    object ResetAction : UiAction()

    object DismissAction : UiAction()
}
