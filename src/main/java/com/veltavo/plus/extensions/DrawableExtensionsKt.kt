package com.veltavo.plus.extensions

import android.graphics.drawable.Drawable

/**
 * Sets a [Drawable] tint color.
 *
 * @param tintColor The [Int] color value to tint the [Drawable] with.
 */
fun Drawable.setTint(tintColor: Int) {
    // Delegates the tint to the androidx drawable compat helper.
    androidx.core.graphics.drawable.DrawableCompat.setTint(this@setTint, tintColor)
}
