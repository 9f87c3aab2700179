package com.veltavo.plus.extensions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.presentation.fragments.utils.KeyboardHelper

fun View.getFragmentArguments(): Bundle? {
    // The fragment lookup throws IllegalStateException when no fragment owns the view, and this
    // function does not catch it.
    return FragmentManager.findFragment<Fragment>(this).arguments
}

fun View.getFragmentRootView(): View? {
    return try {
        // find the fragment set to the view and return the root view
        (FragmentManager.findFragment<Fragment>(this) as? LunaPageLoaderBaseFragment)?.view
    } catch (e: IllegalStateException) {
        timber.log.Timber.e(RuntimeException("does not have a Fragment set to this view"))
        null
    }
}

fun TextView.setFirstBaseline(topPadding: Int) =
    androidx.core.widget.TextViewCompat.setFirstBaselineToTopHeight(this, topPadding)

/**
 * Recursively hide keyboard when screen is touched
 */
@Deprecated(message = "this is causing TalkBack (accessibility) to fail, as it changes the focus order.")
fun View.setupTouchListenerToHideKeyboard() {
    // Set up touch listener for non-text box views to hide keyboard.
    if (this !is EditText) {
        this.setOnTouchListener { _, _ ->
            getActivity()?.let {
                KeyboardHelper.hideKeyboard(it)
            }
            // Returning false lets the touch continue to the view's own handling.
            return@setOnTouchListener false
        }
    }

    // If a layout container, iterate over children and seed recursion.
    if (this is ViewGroup) {
        // The recursion reaches every descendant, so each non-EditText view in the tree replaces
        // its existing touch listener.
        for (innerView in children) {
            innerView.setupTouchListenerToHideKeyboard()
        }
    }
}
