/*
 * Holds every setting for one pop-up toast: message and icon styling, placement, padding, margins,
 * urgency, auto-dismiss, identifiers, and an optional dismiss callback. That callback is the only
 * var, so it can be replaced after construction.
 */
package com.veltavo.plus.ui.components.views

data class PopUpToastWidgetTVParams(
    val message: String,
    val textSize: Float,
    val textColor: Int,
    val icon: Int?,
    val iconSize: Int,
    val iconColor: Int,
    val iconAtPosition: PopUpToastWidgetTV.ToastPosition,
    val backgroundColor: Int,
    val cornerRadius: Float,
    val delimiterText: String,
    val toastGravity: Int,
    val verticalPadding: Int,
    val horizontalPadding: Int,
    val verticalMargin: Int,
    val horizontalMargin: Int,
    val urgent: Boolean,
    val autoDismiss: Boolean,
    val type: String,
    val tag: String,
    val id: String,
    var runOnDismiss: (() -> Unit)?,
)
