/*
 * Turns RecyclerView scroll-state callbacks into an RxJava stream. Each state change is mapped to
 * a ScrollState and pushed to a PublishSubject, which callers read through getScrollStateChanges.
 * A PublishSubject replays nothing, so subscribers only see changes that happen after they
 * subscribe.
 */
package com.veltavo.utils

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ScrollObserver : RecyclerView.OnScrollListener() {
    private val scrollEvents = PublishSubject.create<ScrollEvent>()

    val scrollStates = PublishSubject.create<ScrollState>()

    sealed class ScrollState {
        object Dragging: ScrollState()
        object Idle: ScrollState()
        object Settling: ScrollState()
        object Invalid: ScrollState() // This means that the user's enum is incorrect, or our enum is incorrect
    }

    data class ScrollEvent(val dx: Int, val dy: Int)

    fun getScrollStateChanges(): Observable<ScrollState> = scrollStates

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any int other than the three RecyclerView constants maps to Invalid instead of throwing.
        val scrollState = when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> ScrollState.Dragging
            RecyclerView.SCROLL_STATE_IDLE -> ScrollState.Idle
            RecyclerView.SCROLL_STATE_SETTLING -> ScrollState.Settling
            else -> ScrollState.Invalid
        }

        scrollStates.onNext(scrollState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollEvents.onNext(ScrollEvent(dx, dy))
    }
}
