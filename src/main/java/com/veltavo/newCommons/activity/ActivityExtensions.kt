/*
 * Finds the top view of an activity's window via its content frame.
 */
package com.veltavo.newCommons.activity

import android.app.Activity
import android.view.View

fun Activity.findRootView(): View {
    return findViewById<View>(android.R.id.content)
        .rootView
}
