/*
 * Builds ObjectAnimators that animate an int property of any target through the given values at a
 * constant, linear rate.
 */
package com.veltavo.playnext

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

class AnimatorFactory {

    fun createAnimator(target: Any?, propertyName: String, vararg values: Int): ObjectAnimator {
        return ObjectAnimator.ofInt(target, propertyName, *values).apply {
            interpolator = LinearInterpolator()
        }
    }
}
