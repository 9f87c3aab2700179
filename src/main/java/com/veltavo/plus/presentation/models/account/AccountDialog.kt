/*
 * Sealed pair of dialog kinds, ShowConfirm and ShowCancel, neither holding any data.
 */
package com.veltavo.plus.presentation.models.account

sealed class AccountDialog {
    object ShowConfirm : AccountDialog()

    object ShowCancel : AccountDialog()
}
