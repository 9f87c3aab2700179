/*
 * Wrappers around ViewPropertyAnimator that make a view visible and animate its vertical
 * translation and alpha with an accelerate-decelerate curve. Most of them first reset alpha to a
 * fixed start value, so the animation begins from a known state. slideIn alone leaves alpha and
 * visibility untouched.
 */
package com.veltavo.plus.ui.components.utils

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object ViewAnimations {
    /**
     * Alpha is already 1 before the animation starts, so only the 300 ms upward move to -offset is
     * visible.
     */
    fun slideInFromOffset(view: View, offset: Float) {
        view.apply {
            alpha = 1f
            visibility = View.VISIBLE
            animate()
                .translationY(-offset)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    /**
     * Moves the view back to zero translation; visibility is not changed, so a hidden view stays
     * hidden.
     */
    fun slideIn(view: View) {
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
    }

    fun fadeInFromTransparent(view: View) {
        view.apply{
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .translationY(0F)
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    /**
     * endAction runs once the fade to full opacity finishes, which happens only if the animation
     * ends normally and not when it is cancelled.
     */
    fun fadeInWithEndAction(
        view: View,
        startAlpha: Float = 0f,
        duration: Long = 500,
        endAction: Runnable
    ) {
        view.apply {
            alpha = startAlpha
            visibility = View.VISIBLE
            animate()
                .translationY(0F)
                .alpha(1f)
                .setDuration(duration)
                .withEndAction(endAction)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    /**
     * Translation is left alone; the view fades from full opacity down to alpha 0.2 over 500 ms.
     */
    fun dimToTwentyPercent(view: View) {
        view.apply {
            alpha = 1f
            visibility = View.VISIBLE
            animate()
                .alpha(.2f)
                .setDuration(500)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    /**
     * A null view is ignored. Alpha is forced to 1 first, so fading to alpha 0 always starts from
     * opaque. A null listener clears any listener an earlier animation set on the same animator.
     */
    fun animateTranslationAndAlpha(
        view: View?,
        translationY: Float,
        alpha: Float = 1f,
        listener: Animator.AnimatorListener? = null,
        duration: Long = 300L
    ) {
        view?.apply {
            this.alpha = 1f
            visibility = View.VISIBLE
            animate()
                .translationY(translationY)
                .alpha(alpha)
                .setDuration(duration)
                .setListener(listener)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }
}
