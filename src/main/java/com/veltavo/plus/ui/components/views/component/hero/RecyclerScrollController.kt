/*
 * Slides the page recycler by animating its translation to the negative of a given position and
 * records that position, which also decides whether the hero counts as playing. setProgress starts
 * a 500 ms translation and alpha animation, and pause returns the grid to the top and resets
 * progress to 0 when the selection is past the second row.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.animation.Animator
import androidx.leanback.widget.VerticalGridView
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.ui.components.utils.ViewAnimations

internal class RecyclerScrollController(
    private val primaryHeroBanner: HeroViewHost
) : HeroPlaybackControls {
    /**
     * Set when an animation starts and cleared in onAnimationEnd; a request is skipped only while
     * an animation runs and the position is unchanged.
     */
    private var isAnimating: Boolean = false

    override fun setProgress(position: Int) {
        if (!isAnimating || currentPosition != position) {
            isAnimating = true
            currentPosition = position
            animateScroll(position)
        }
    }

    /**
     * -1 means no progress has been set, so isPlaying returns false in both branches until
     * setProgress runs.
     */
    var currentPosition: Int = -1

    /**
     * True when the sticky top layout doesn't hold focus and the current position is past the start;
     * position 0 also counts when accessibility is enabled.
     */
    override fun isPlaying(): Boolean {
        return if (primaryHeroBanner.context.isAccessibilityEnabled()) {
            !primaryHeroBanner.isSelectable && currentPosition >= 0
        } else {
            !primaryHeroBanner.isSelectable && currentPosition > 0
        }
    }

    override fun pause() {
        // A null recycler or one that isn't a VerticalGridView counts as 0 and never triggers the
        // reset; selectedPosition 2 scrolls to 0 and calls setProgress(0).
        val vert = (primaryHeroBanner.recyclerView as? VerticalGridView)?.selectedPosition
        if ((vert ?: 0) > 1) {
            primaryHeroBanner.recyclerView?.scrollToPosition(0)
            setProgress(0)
        }
    }

    private fun animateScroll(position: Int) {
        val recyclerView = primaryHeroBanner.recyclerView
        if (recyclerView != null) {
            ViewAnimations.animateTranslationAndAlpha(
                recyclerView,
                -position.toFloat(),
                listener = object : Animator.AnimatorListener {
                    override fun onAnimationEnd(p0: Animator) {
                        isAnimating = false
                    }
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}
                },
                duration = 500L
            )
        }
    }
}
