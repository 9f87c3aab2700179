package com.veltavo.plus.ui.components.utils

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability

/** Dialogs for errors the platform reports, such as Google Play services missing or outdated. */
object ErrorDialogHandler {
    private const val GOOGLE_PLAY_ERROR_REQUEST = 9000

    /** Shows Google Play's own dialog for the error code; onDismiss runs when it closes. */
    fun showGooglePlayErrorDialog(errorCode: Int, activity: Activity, onDismiss: () -> Unit) {
        val dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, GOOGLE_PLAY_ERROR_REQUEST)
        if (dialog == null) {
            onDismiss()
            return
        }
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
    }
}
