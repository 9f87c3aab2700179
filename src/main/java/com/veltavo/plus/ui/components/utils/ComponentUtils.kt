/*
 * Shared UI helpers: a short localized date, plain text from HTML, and a Google Play services
 * error dialog that falls back to cancelHandler when the error isn't user-resolvable.
 */
package com.veltavo.plus.ui.components.utils

import android.app.Activity
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.core.text.HtmlCompat
import com.google.android.gms.common.GoogleApiAvailability
import java.text.DateFormat
import java.util.Date

object ComponentUtils {
    /**
     * Mutable shared value that Show.getImageList reads as the alternate id when it picks a
     * quality node.
     */
    var pendingMessage: String = ""

    fun formatDate(date: Date): String {
        // The locale comes from the system configuration rather than the app's context, and only
        // its first entry is used.
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
        return DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date)
    }

    fun fromHtml(htmlTxt: String): String {
        return HtmlCompat.fromHtml(htmlTxt, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }

    fun showGooglePlayErrorDialog(
        resultCode: Int,
        context: Activity,
        cancelHandler: () -> Unit
    ) {
        val googleAPI = GoogleApiAvailability.getInstance()
        if (googleAPI.isUserResolvableError(resultCode))
            // Uses request code 1, and cancelling the dialog also calls cancelHandler.
            googleAPI.showErrorDialogFragment(context, resultCode, 1) { cancelHandler() }
        else
            cancelHandler()
    }
}
