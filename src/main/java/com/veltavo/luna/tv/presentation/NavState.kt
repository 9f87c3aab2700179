/*
 * Tracks whether the side navigation is opening, open, closing or closed. As a transition
 * listener, the end of a transition moves OPENING to OPEN and CLOSING to CLOSED. Callers set the
 * in-between states before a transition starts.
 */
package com.veltavo.luna.tv.presentation

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import timber.log.Timber

class NavState : TransitionListenerAdapter() {

    enum class NavStateType {
        OPENING, OPEN, CLOSING, CLOSED
    }

    var state: NavStateType = NavStateType.CLOSED

    override fun onTransitionEnd(transition: Transition) {
        state = when (state) {
            NavStateType.OPENING -> NavStateType.OPEN
            NavStateType.CLOSING -> NavStateType.CLOSED
            else -> {
                Timber.d("transition ended in state $state")
                NavStateType.CLOSED
            }
        }
    }

    val isClosed get() = state == NavStateType.CLOSED
    val isClosing get() = state == NavStateType.CLOSING

    fun setClosing() {
        state = NavStateType.CLOSING
    }

    fun setOpening() {
        state = NavStateType.OPENING
    }
}
