/*
 * Call showPlusLoadingDialog and then hideLoading; the single dialog field links the two calls,
 * and isLoading reads it.
 */
package com.veltavo.plus.presentation.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Shows one full-screen loading dialog at a time over an activity. */
class PlusLoadingDialogHelper {
    private var dialog: Dialog? = null

    fun isLoading(): Boolean = dialog?.isShowing == true

    fun showPlusLoadingDialog(activity: Activity) {
        // A call while a dialog is showing, or while the activity is finishing, creates no dialog.
        if (isLoading() || activity.isFinishing) return
        dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            // Back presses cannot close it; only hideLoading does.
            setCancelable(false)
            setContentView(FrameLayout(activity).apply {
                addView(ProgressBar(activity), FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                ))
            })
            show()
        }
    }

    fun hideLoading(activity: Activity) {
        // Dismisses only when the dialog is showing and the activity is not destroyed.
        dialog?.takeIf { it.isShowing && !activity.isDestroyed }?.dismiss()
        // The reference is cleared in every case, so the next show starts fresh.
        dialog = null
    }
}
