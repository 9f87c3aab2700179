/*
 * Builds a decelerating animator that moves a toolbar's Y position from a given start value to
 * zero and runs a callback when it finishes; the caller must start it.
 */
package com.veltavo.plus.presentation.views.toolbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar

internal object ToolbarAnimator {
    fun animateTranslationY(
        toolbar: Toolbar,
        input: Float,
        endCallback: () -> Unit
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            toolbar,
            View.Y,
            input,
            0f
        ).apply {
            addListener(EndCallbackListener(endCallback))
            interpolator = DecelerateInterpolator()
        }
    }

    private class EndCallbackListener(private val endCallback: () -> Unit) :
        AnimatorListenerAdapter() {
        /**
         * Android also calls onAnimationEnd after a cancel, so the callback runs whether the
         * animation completes or is cancelled.
         */
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            endCallback()
        }
    }
}
