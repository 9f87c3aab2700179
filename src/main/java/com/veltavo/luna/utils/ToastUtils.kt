/*
 * Toasts appear only when isRelease is false; a null context makes showShortToast do nothing.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.widget.Toast

internal fun showShortToast(context: Context?, msg: String, isRelease: Boolean) {
    context?.let {
        showToastWithDuration(it, msg, Toast.LENGTH_SHORT, isRelease)
    }
}

internal fun showToastWithDuration(
    context: Context,
    msg: String,
    duration: Int,
    isRelease: Boolean = false
) = if (isRelease) Unit else Toast.makeText(context, msg, duration).show()
