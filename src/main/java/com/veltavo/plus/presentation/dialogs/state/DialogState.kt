/*
 * Actions that ask the alert dialog store to show a dialog, built either from a title and message
 * or from a Throwable. Each action carries positive and negative callbacks that take a String id.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.presentation.state.ViewAction

internal sealed class DialogState : ViewAction {

    /**
     * The properties are var, so an action can still be changed after it is created. The store
     * reads them only when the action is dispatched.
     */
    data class DisplayAlertDialog(
        var title: String,
        var message: String,
        var positiveButtonCallback: (id: String) -> Unit,
        var negativeButtonCallback: (id: String) -> Unit
    ) : DialogState()

    data class DisplayErrorDialog(
        var error: Throwable,
        var positiveButtonCallback: (id: String) -> Unit,
        var negativeButtonCallback: (id: String) -> Unit
    ) : DialogState()
}
