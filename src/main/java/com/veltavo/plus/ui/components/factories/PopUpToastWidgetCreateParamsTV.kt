/*
 * Holds the settings for a TV pop-up toast as an immutable data class, so variants are made with
 * copy. Most Int fields are Android dimen or color resource ids. The exception is toastGravity,
 * which is a Gravity flag. A null icon or runOnDismiss means that part is not supplied, and
 * toastType stores a ToastType name as a string.
 */
package com.veltavo.plus.ui.components.factories

import android.view.Gravity
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.mylist.presentation.mappers.ToastType
import com.veltavo.plus.ui.components.views.PopUpToastWidgetTV

data class PopUpToastWidgetCreateParamsTV(
    val message: String = "",
    val textSize: Int = R.dimen.text_size_h5,
    val textColor: Int = R.color.black,
    val icon: Int? = null,
    val iconSize: Int = R.dimen.grid_0,
    val iconColor: Int = R.color.black,
    val iconAtPosition: PopUpToastWidgetTV.ToastPosition = PopUpToastWidgetTV.ToastPosition.START_POSITION,
    val backgroundColor: Int = R.color.white,
    val cornerRadius: Int = R.dimen.grid_32,
    val delimiterText: String = "",
    val toastGravity: Int = Gravity.TOP,
    val verticalPadding: Int = R.dimen.grid_8,
    val horizontalPadding: Int = R.dimen.grid_12,
    val verticalMargin: Int = R.dimen.grid_16,
    val horizontalMargin: Int = R.dimen.grid_16,
    val urgent: Boolean = true,
    val autoDismiss: Boolean = true,
    val toastType: String = ToastType.Other.name,
    val tag: String = "",
    val id: String = "",
    val runOnDismiss: (() -> Unit)? = null,
)
