package com.veltavo.plus.presentation.utils

/** Keeps, for the app session, whether the user has dismissed the missing-entitlement dialog. */
class SessionManager {
    var isDialogDismissed: Boolean = false
        private set

    fun setDialogDismissed(dismissed: Boolean) {
        isDialogDismissed = dismissed
    }
}
