/*
 * Describes which dialog the screen should show: nothing, an alert built from a title and message,
 * or an error alert built from a Throwable. Both alerts carry positive and negative callbacks that
 * take a String id.
 */
package com.veltavo.plus.presentation.dialogs.models

sealed class DialogModel {
    object Empty : DialogModel()

    data class AlertDialog(
        val title: String,
        val message: String,
        val negativeButtonLabel: String = "",
        val positiveButtonLabel: String = "",
        val positiveButtonCallback: (id: String) -> Unit,
        val negativeButtonCallback: (id: String) -> Unit
    ) : DialogModel()

    data class ErrorAlertDialog(val error: Throwable, val positiveButtonCallback: (id: String) -> Unit, val negativeButtonCallback: (id: String) -> Unit) : DialogModel()
}
