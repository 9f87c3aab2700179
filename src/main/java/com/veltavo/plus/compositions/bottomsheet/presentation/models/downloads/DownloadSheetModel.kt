/*
 * Describes a downloads bottom sheet as hidden, or as showing a title with delete and dismiss
 * callbacks.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

sealed class DownloadSheetModel {

    object Hidden : DownloadSheetModel()

    data class Showing(
        val title: String,
        val onDeleteClicked: () -> Unit,
        val onDismissRequested: () -> Unit
    ) : DownloadSheetModel()

}
