package com.veltavo.plus.extensions

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.veltavo.discoveryplus.androidtv.R

fun Context.isAccessibilityEnabled(): Boolean {
    // The cast throws if the service is unavailable, so this never returns false for a missing
    // service.
    return (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
}

/**
 * Creates and shows a [Toast] from the given layout. It is converted into a top toast.
 *
 * @param layoutRes The layout res id that will go into the Toast.
 *
 * @return Returns the Toast so the caller can choose to cancel it.
 */
fun Context.makeToastFromLayout(@LayoutRes layoutRes: Int) =
    View.inflate(this, layoutRes, null).let {
        makeToast(it)
    }

/**
 * Creates and shows a [Toast] with the given view. It is converted into a top toast.
 *
 * @param toastView The view that will go into the Toast.
 *
 * @return Returns the Toast so the caller can choose to cancel it.
 */
fun Context.makeToast(toastView: View) =
    Toast(this).apply {
        // Toast.view is deprecated on newer Android versions, where custom views may not be shown.
        view = toastView
        // The toast sits at the top, offset downward by grid_24 converted to whole pixels
        // (truncated, not rounded).
        setGravity(
            Gravity.TOP,
            0,
            resources.getDimension(R.dimen.grid_24).toInt()
        )
        duration = Toast.LENGTH_LONG
    }.also { it.show() }
