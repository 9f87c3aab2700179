/*
 * Holds a ScrollPositionTracker built from the layout metrics and this view model's main-thread
 * launcher. It exposes the tracker's scroll listener, a derived scroll offset, and a way to run a
 * block on each scroll event. After onCleared drops the tracker, the accessors return an empty
 * listener and a zero offset.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.epg.ui.di.EpgLayoutMetrics
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class EpgTimePositionViewModel(
    public val timePosition: EpgLayoutMetrics,
    private val dispatcherProvider: CoroutineDispatchers
) : ViewModel() {
    private var timeBarState: Option<ScrollPositionTracker> = None

    init {
        // The tracker receives ::launch, so any coroutines it starts run on main inside
        // viewModelScope.
        timeBarState = Some(
            ScrollPositionTracker(
                timePosition,
                ::launch
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        timeBarState = None
    }

    public fun getScrollListener(): RecyclerView.OnScrollListener = when (val timeBarState = timeBarState) {
        is None -> EmptyScrollListener()
        is Some -> timeBarState.t.scrollListener
    }

    /**
     * For example, a position of 500 with a width of 120 gives an offset of 380.
     */
    public fun getScrollOffset(): Int = when (val tracker = timeBarState) {
        is None -> 0
        is Some -> tracker.t.position - timePosition.width
    }

    public fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        this.viewModelScope.launch(dispatcherProvider.main, block = block)

    /**
     * The tracker state is read when the coroutine starts. If it is None, the job ends without
     * collecting; otherwise the block runs once per scroll event.
     */
    public fun collectWhenReady(block: suspend CoroutineScope.() -> Unit): Job =
        launch {
            val tracker = timeBarState
            if (tracker is Some<ScrollPositionTracker>) {
                tracker.t.scrollEvents.collect {
                    block()
                }
            }
        }
}
