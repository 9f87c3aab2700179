package com.veltavo.plus.presentation.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.veltavo.discoveryplus.androidtv.R
import kotlin.math.max

class PricePlanButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Apply the new text and the edge style for [text].
     * If [text] contains newlines, e.g. "AUD $15.00\nper month", the substring upto the first newline and
     * the substring after the last newline get the text appearance.
     */
    private fun applyEdgeStyles(text: CharSequence) {
        val newText = SpannableString(text)

        // With no newline, indexOfFirst returns -1 and the whole text stays unstyled at the start;
        // indexOfLast then gives 0, so the whole text is styled from the end.
        val firstNewline = newText.indexOfFirst(newlineMatcher)
        applySpanStyle(newText, 0, firstNewline)

        val lastNewline = newText.indexOfLast(newlineMatcher)
        // For "AUD $15.00\nper month" this styles "per month"; with a single line, start 0 and end
        // length style everything.
        applySpanStyle(newText, lastNewline + 1, newText.length)

        super.setText(newText, BufferType.SPANNABLE)

        // set custom selector
        setBackgroundResource(R.drawable.button_price_plan_selector)
    }

    private fun applySpanStyle(text: SpannableString, start: Int, end: Int) {
        // max(0, ...) turns a -1 newline index into an empty 0..0 span instead of an invalid
        // range.
        text.setSpan(TextAppearanceSpan(context, R.style.AndroidMobileSectionExtraLarge),
            max(0, start), max(0, end),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Style the edges of non-empty input text, based on the positions of newlines.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null or empty text skips the spans and the price plan background.
        if (text.isNullOrEmpty()) {
            super.setText(text, type)
        } else {
            applyEdgeStyles(text)
        }
    }

    companion object {
        private val newlineMatcher: Char.() -> Boolean = { this == '\n' }
    }
}
