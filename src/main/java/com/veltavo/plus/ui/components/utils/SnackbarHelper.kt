package com.veltavo.plus.ui.components.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows a short message to the user, as the My List views do when a guest tries to save an item.
 */
object SnackbarHelper {
    fun showMessage(context: Context, @StringRes messageResId: Int) {
        Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show()
    }
}
