/*
 * On Android 7.1 and below, this posts work to the view's message queue that hands focus from the
 * ComposeView's first child to a target view and reports each change to an optional callback. The
 * child's listener is attached before the child is made non-focusable.
 */
package com.veltavo.plus.common.ui

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children

/**
 * Ensures focus is received to views in Compose
 */
fun ComposeView.ensureFocusOnTarget(
    focusTarget: View = this,
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    // On newer versions nothing runs, so onFocusChanged is never called.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
        // Only applied on Android 7.1 and below
        post {
            setupFocusListener(focusTarget, onFocusChanged)
        }
    }
}

private fun ComposeView.setupFocusListener(
    focusTarget: View,
    onFocusChanged: ((Boolean) -> Unit)?
) {
    // With no child yet, nothing is wired and no callback fires.
    val firstChild = children.firstOrNull()
    if (firstChild != null) {
        // Reports the current state once, so a child focused before the listener existed still
        // moves focus to the target.
        notifyFocusChanged(
            focusTarget,
            onFocusChanged,
            hasFocus = firstChild.isFocused
        )
        firstChild.setOnFocusChangeListener { _, hasFocus ->
            notifyFocusChanged(
                focusTarget,
                onFocusChanged,
                hasFocus
            )
        }
        // The child itself no longer takes focus
        firstChild.isFocusable = false
    }
}

private fun notifyFocusChanged(
    focusTarget: View,
    onFocusChanged: ((Boolean) -> Unit)?,
    hasFocus: Boolean
) {
    if (hasFocus) {
        focusTarget.requestFocus()
    }
    onFocusChanged?.invoke(hasFocus)
}
