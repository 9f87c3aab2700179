package com.veltavo.plus.ui.components.utils

import android.animation.Animator
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseGridView
import com.bumptech.glide.Priority
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.views.atom.AtomRoundedImage
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage

/**
 * Consumes only DPAD_RIGHT key-down events, which keeps focus on this view instead of letting it
 * move right; key-up and all other keys pass through.
 */
fun View.attachRightFocusListener() {
    this.setOnKeyListener { v, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            v?.requestFocus()
            true
        } else {
            false
        }
    }
}

/**
 * Focused views grow to the given scale over 150 ms; unfocused views return to 1x.
 */
fun View.animateScale(isFocused: Boolean, scaleX: Float = 1.1f, scaleY: Float = 1.1f) {
    if (isFocused) {
        this.animate()
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setDuration(150)
    } else {
        this.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
    }
}

/**
 * The listener is attached only on the focused animation and cleared on unfocus, so an earlier
 * listener cannot fire when the view shrinks back.
 */
fun View.animateScaleWithListener(isFocused: Boolean, scaleX: Float, scaleY: Float, listener: Animator.AnimatorListener?) {
    if (isFocused) {
        this.animate()
            .setListener(listener)
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setDuration(150)
    } else {
        this.animate()
            .setListener(null)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
    }
}

/**
 * Inverted relative to animateScale: the focused view goes to its natural size and position, and
 * the unfocused view is scaled by offSet and shifted 12 dp right.
 */
fun View.animateScaleAndTranslate(isFocused: Boolean, offSet: Float) {
    if (isFocused) {
        this.animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .setDuration(150)
    } else {
        val xTranslation = 12 * resources.displayMetrics.density
        this.animate()
            .scaleX(offSet)
            .scaleY(offSet)
            .translationX(xTranslation)
            .setDuration(150)
    }
}

/**
 * Extension function for making a view focusable
 * @param focusable true to make it focusable, false otherwise
 * @return the same instance of the view being configured
 */
fun View.makeFocusable(focusable: Boolean) = this.also { view ->
    view.isClickable = focusable
    view.isFocusable = focusable
    view.isFocusableInTouchMode = focusable
}

/**
 * Extension function for TextView to set a start drawable
 *
 * @param iconResId Resource ID for the start drawable
 * @param iconSizeResId Resource ID for the icon size dimension
 */
fun TextView.setStartDrawable(@DrawableRes iconResId: Int, @DimenRes iconSizeResId: Int) {
    val drawable = ContextCompat.getDrawable(context, iconResId)
    val size = resources.getDimensionPixelSize(iconSizeResId)
    // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
    // variant, draws at the drawable's current bounds; a missing drawable leaves the start slot
    // empty.
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(drawable, null, null, null)
}

/**
 * Pops backstack entry of a Fragment.
 */
fun Fragment.popBackStack() {
    activity?.supportFragmentManager?.popBackStack()
}

/**
 * Replaces Current fragment with the specified fragment
 * @param fragment specified fragment to be loaded
 * @param containerId view id where the fragment should be loaded
 */
internal fun FragmentActivity.replaceFragment(fragment: Fragment, containerId: Int) {
    // The fragment's tag is used as the back stack name, so popBackStack can return to this entry.
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .addToBackStack(fragment.tag)
        .commit()
}

/**
 * Extension function for the grid view to set the row alignment parameters
 * @param windowAlignment The alignment value for the row
 * @param windowOffset The offset value for the row
 */
fun BaseGridView.setRowWindowAlignment(windowAlignment: Int = 2, windowOffset: Int = context.resources.getDimensionPixelSize(R.dimen.row_padding_start_home)) {
    this.windowAlignment = windowAlignment
    // Percent offsets are zeroed so that the pixel windowOffset alone sets where the aligned row
    // sits.
    this.windowAlignmentOffsetPercent = 0f
    this.windowAlignmentOffset = windowOffset
    this.itemAlignmentOffsetPercent = 0f
}

/** Puts a text back in its default (normal) typeface. */
fun TextView.applyDefaultStyle() = setTypeface(null, Typeface.NORMAL)

/** Sets a button's start icon and its minimum width. */
fun TextView.setIconWithMinWidth(@DrawableRes iconRes: Int, @DimenRes minWidthRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    minWidth = resources.getDimensionPixelSize(minWidthRes)
}

/** Sets the start padding of a row, keeping its other paddings. */
fun View.setRowPaddingStart(paddingStart: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)

fun View.setRoundedBackground(color: Int, cornerRadius: Float) {
    val backgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        this.cornerRadius = cornerRadius
    }
    this.background = backgroundDrawable
}

/**
 * Sets the text and text color to a TextView.
 *
 * @param text The text to set.
 * @param textColor The Color to set.
 * @param textSizeInPx The text size in px to set.
 */
fun TextView.setTextStyle(text: String, textColor: Int, textSizeInPx: Float) {
    this.text = text
    setTextColor(textColor)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
}

internal fun AtomWithAlphaImage.loadImageWithDescription(imageUrl: String, description: String) {
    this.apply {
        visibility = View.VISIBLE
        contentDescription = description
        bindData(
            ImageAtomModel(
                imageUrl = imageUrl,
                contentDescription = description,
                placeHolder = R.drawable.bg_transparent
            )
        )
    }
}

internal fun AtomRoundedImage.loadRoundedImage(
    imageUrl: String,
    contentDescription: String? = "",
    priority: Priority = Priority.NORMAL
) {
    val radius = resources.getDimension(R.dimen.cards_corner_radius).toInt()
    this.bindData(
        ImageAtomModel(imageUrl = imageUrl, contentDescription = contentDescription, cornerRadius = radius, priority = priority)
    )
    this.contentDescription = contentDescription
}

/**
 * Padding on the right is dropped to 0 when there is no text, so an empty label takes no trailing
 * space.
 */
internal fun TextView.setRightPaddingIfTextPresent(defaultPadding: Int = resources.getDimensionPixelSize(R.dimen.grid_12)) {
    setPadding(paddingLeft, paddingTop, if (text.isNullOrEmpty()) 0 else defaultPadding, paddingBottom)
}
