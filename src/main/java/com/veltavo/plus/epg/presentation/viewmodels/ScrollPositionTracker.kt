/*
 * Keeps a running horizontal scroll offset that starts at the layout metrics' height, and signals
 * each change on scrollEvents through the supplied launcher.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.ui.di.EpgLayoutMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ScrollPositionTracker(
    timePosition: EpgLayoutMetrics,
    private val launch: (suspend CoroutineScope.() -> Unit) -> Job
) {

    val scrollEvents = MutableSharedFlow<Unit>()

    var position: Int = timePosition.height
        /**
         * A setter cannot suspend, so the emit runs in a coroutine from the injected launch; with
         * no collector, the event is dropped.
         */
        private set(value) {
            field = value
            launch {
                scrollEvents.emit(Unit)
            }
        }

    /**
     * Each read builds a new listener, and every one of them adds into the same position.
     */
    val scrollListener
        get() = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                position = position + dx
            }
        }
}
