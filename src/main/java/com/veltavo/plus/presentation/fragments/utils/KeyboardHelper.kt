/*
 * Hides the soft keyboard for whichever view in an activity has focus.
 */
package com.veltavo.plus.presentation.fragments.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {
    fun hideKeyboard(activity: Activity) {
        // The as? cast gives null instead of throwing, and with no focused view a null window
        // token is passed.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // Get the currently focused view
        val focusedView = activity.currentFocus

        // Hide the keyboard
        imm?.hideSoftInputFromWindow(focusedView?.windowToken, 0)
    }
}
