/*
 * Small TextView helpers: a bold, link-colored clickable span, and setters that show text from a
 * string resource or hide the view.
 */
package com.veltavo.plus.ui.components.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

fun createClickableSpan(onClickListener: () -> Unit) = object : ClickableSpan() {
    override fun onClick(widget: View) {
        // Cancels any deferred click or long-press events queued for the view before running the
        // listener.
        widget.cancelPendingInputEvents()
         onClickListener()
    }
    override fun updateDrawState(ds: TextPaint) {
        // Super isn't called, so only the link color and bold type are applied, without the
        // default ClickableSpan underline.
        ds.color = ds.linkColor
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}

fun TextView.setTextOrHide(@StringRes textResId: Int?) {
    if (textResId == null) {
        this.visibility = View.GONE
    } else {
        this.text = this.context.getString(textResId)
        this.visibility = View.VISIBLE
    }
}

/** Sets the text from a string resource, as the player's overlays call it. */
fun TextView.setTextRes(@StringRes textResId: Int) = setText(textResId)
