/*
 * Links the three trackers to an Android lifecycle. attach stores the lifecycle and registers this
 * observer. ON_START starts every tracker, ON_STOP releases every tracker, and ON_DESTROY
 * unregisters and drops the lifecycle. Start and stop can repeat across one lifecycle, and the
 * trackers only clear their disposable sets, so they can be started again.
 */
package com.veltavo.debugoverlay.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DebugInformationTrackerProvider(
    segmentInformationTracker: SegmentInformationTracker,
    errorInformationTracker: ErrorInformationTracker,
    tracksInformationTracker: TracksInformationTracker
) : LifecycleObserver {

    /**
     * Kept only so onDestroy can unregister; it is null before attach and after destroy.
     */
    private var lifecycle: Lifecycle? = null

    private val trackers = listOf(
        segmentInformationTracker,
        errorInformationTracker,
        tracksInformationTracker
    )

    fun attach(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        trackers.forEach { it.start() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        trackers.forEach { it.release() }
    }
}
