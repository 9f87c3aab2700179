package com.veltavo.plus.analytics.plugins

import com.veltavo.luna.analytics.AnalyticsEvent
import com.veltavo.luna.analytics.AnalyticsEvent2 as AnalyticsEventMetadata
import com.veltavo.luna.analytics.AnalyticsListener2 as AnalyticsListener
import com.veltavo.plus.analytics.adapter.AnalyticsEventAdapter
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An implementation of the [AnalyticsListener] interface that listens for Luna events and forwards the ones
 * that should be tracked to the state event adapter.
 *
 * @property dispatcherProvider [CoroutineDispatchers] instance for providing CoroutineDispatchers.
 * @property mainScope [CoroutineScope] instance for the main thread.
 * @property stateEventAdapter [AnalyticsEventAdapter] instance for sending state events.
 */
public class StateEventAnalyticsPlugin(
    private val dispatcherProvider: CoroutineDispatchers,
    private val mainScope: CoroutineScope,
    private val stateEventAdapter: AnalyticsEventAdapter
) : AnalyticsListener {

    override fun track(event: AnalyticsEvent, metadata: AnalyticsEventMetadata?) {
        // Events for which shouldTrack returns false are dropped here and never reach the adapter.
        if (event.shouldTrack()) {
            // Sending runs on the default dispatcher inside mainScope, so the caller's thread is
            // not blocked and the send is cancelled when mainScope is cancelled.
            mainScope.launch(dispatcherProvider.default) {
                stateEventAdapter.handleEvent(event, metadata)
            }
        }
    }
}
