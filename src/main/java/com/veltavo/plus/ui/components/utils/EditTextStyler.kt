/*
 * View extension helpers that switch sign-up fields and buttons between a sign-up style and a
 * brand style, toggle password masking and show error states. bindFocusStyle ties the two EditText
 * styles to typing: after each text change, the field gets the brand style only while it holds
 * text and has focus. The error helpers replace the background, and showErrorMessage also shows a
 * separate TextView with the message. None of these helpers puts back the normal style afterwards,
 * so callers have to do that.
 */
package com.veltavo.plus.ui.components.utils

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.FeatureFlags

/**
 * Selector drawable with white text; styleSignUpButton applies the same pair to buttons.
 */
fun EditText.styleSignUpEditText() {
    background = ContextCompat.getDrawable(
        context,
        R.drawable.selector_sign_up_btn
    )
    setTextColor(ContextCompat.getColor(context, R.color.white))
}

fun EditText.styleBrandEditText() {
    background = ContextCompat.getDrawable(
        context,
        R.drawable.bg_brand_primary_edittext
    )
    setTextColor(ContextCompat.getColor(context, R.color.white))
}

/**
 * Swapping the transformation method shows or hides the characters without changing the text
 * itself.
 */
fun EditText.showPassword() {
    transformationMethod = HideReturnsTransformationMethod.getInstance()
}

fun EditText.maskPassword() {
    transformationMethod = PasswordTransformationMethod.getInstance()
}

fun EditText.bindFocusStyle() {
    // The watcher reacts only in afterTextChanged, so a focus change alone does not restyle the
    // field until the text changes again.
    val editText = this
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (editText.text.toString().isNotEmpty() && editText.isFocused) {
                editText.styleBrandEditText()
            } else {
                editText.styleSignUpEditText()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * API 23 and above get their own error drawable; older versions fall back to the base one.
 */
fun EditText.showErrorBackground() {
    background =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_edittext_error_v23
            )
        } else {
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_edittext_error
            )
        }
}

fun EditText.showErrorMessage(errorMessage: String, errorEditText: TextView) {
    // A focused field gets the brand primary color as its background instead of the error
    // drawable; the error message is shown in both cases.
    background =
        if (hasFocus()) {
            ContextCompat.getDrawable(
                context,
                R.color.brand_primary
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_edittext_error_v23
                )
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_edittext_error
                )
            }
        }

    errorEditText.apply {
        text = errorMessage
        visibility = View.VISIBLE
    }
}

fun Button.styleBrandButton() {
    background = ContextCompat.getDrawable(
        context,
        R.drawable.bg_brand_primary_edittext
    )
    setTextColor(ContextCompat.getColor(context, R.color.white))
}

fun Button.styleSignUpButton() {
    background = ContextCompat.getDrawable(
        context,
        R.drawable.selector_sign_up_btn
    )
    setTextColor(ContextCompat.getColor(context, R.color.white))
}

/**
 * When the feature flag is on, this call leaves the cursor as it is.
 */
fun EditText.applyCursorVisibility(visible: Boolean) {
    if (!FeatureFlags.secondaryFlag) {
        isCursorVisible = visible
    }
}
