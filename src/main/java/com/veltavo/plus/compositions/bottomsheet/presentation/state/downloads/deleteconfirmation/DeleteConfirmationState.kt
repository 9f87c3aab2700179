/*
 * Models the delete confirmation as a view action: Show carries the title and both click
 * callbacks, while Hidden means nothing is shown.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation

import com.veltavo.plus.presentation.state.ViewAction

internal sealed class DeleteConfirmationState : ViewAction {

    data class Show(
        val title: String,
        val onDeleteClicked: () -> Unit,
        val onDismissRequested: () -> Unit
    ) : DeleteConfirmationState()

    object Hidden : DeleteConfirmationState()
}
