/*
 * Actions for the download dialog store: dismiss the dialog, or report a download error carried as
 * a Throwable.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.presentation.state.ViewAction

internal sealed class DownloadDialogAction : ViewAction {

    object Dismiss : DownloadDialogAction()

    data class DownloadExceptionEvent(val error: Throwable) : DownloadDialogAction()
}
