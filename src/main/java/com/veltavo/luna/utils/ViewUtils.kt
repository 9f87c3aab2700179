/*
 * Helpers for views: moving a view to a new parent, iterating and searching children, and reading
 * the action bar, cutout and status bar heights from the hosting activity. Each height falls back
 * to 0 when the activity, window or insets are missing. The status bar height comes from a
 * dimension resource below Android R.
 */
package com.veltavo.luna.utils

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.veltavo.newCommons.getActivity
import java.util.LinkedList

internal fun ViewGroup.moveViewTo(
    view: View,
    params: ViewGroup.LayoutParams
) {
    (view.parent as? ViewGroup)?.removeView(view)
    // Detaching from the old parent must come first, since addView throws while the view still has
    // a parent.
    addView(view, params)
}

internal fun ViewGroup.childViews()
        : Iterable<View> = object: Iterable<View> {
    override fun iterator(): Iterator<View> = ViewGroupIterator(this@childViews)
}

internal fun <T: View> View.findViewOfType(tClass: Class<T>): T? {
    // The search is breadth-first from this view itself, so it returns the match nearest the root,
    // or null if there is none.
    val toSearch = LinkedList(listOf(this))

    while (toSearch.peek() != null) {
        val current = toSearch.poll()
        when {
            tClass.isAssignableFrom(current.javaClass) -> return tClass.cast(current)
            current is ViewGroup -> toSearch.addAll(current.childViews())
        }
    }
    return null
}

/**
 * Returns 0 unless the activity is an AppCompatActivity whose support action bar is showing.
 */
internal fun View.getActionBarHeight(): Int = getActivity().let {
    (it as? AppCompatActivity)?.supportActionBar
}?.takeIf { it.isShowing }?.height ?: 0

internal fun View.getDisplayCutoutTop() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    getActivity()?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
} else {
    0
}

internal fun View.getStatusBarHeight() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val type = WindowInsets.Type.statusBars()
    getActivity()?.window?.decorView?.rootWindowInsets?.getInsets(type)?.top ?: 0
} else {
    // Below Android R the height comes from a dimension resource instead of the window insets.
    resources.getDimensionPixelSize(com.veltavo.luna.R.dimen.default_resource_id)
}

internal fun View.listenForLayoutChanges(
    viewLifecycle: Lifecycle,
    onLayoutChanges: () -> Unit,
    canStopListening: () -> Boolean = { true }
) {
    SafeOnGlobalLayoutListener(viewLifecycle, onLayoutChanges, canStopListening).attachTo(this)
}
