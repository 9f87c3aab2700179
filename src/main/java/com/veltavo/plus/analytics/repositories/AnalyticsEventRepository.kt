package com.veltavo.plus.analytics.repositories

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.plus.analytics.services.AnalyticsService

/**
 * A repository for analytics events.
 *
 * @property discoveryEventTracker An implementation of [AnalyticsService] used for sending analytics data.
 */
public class AnalyticsEventRepository(
    private val discoveryEventTracker: AnalyticsService
) : AnalyticsTracker {
    /**
     * Tracks an analytics event to be sent once its dispatched, supports flushing
     * the event immediately. Its dependent on the implementation whether or not if that this
     * event is sent depending on the implementation behaviour.
     *
     * @param payload The [IDiscoveryPayload] event to track.
     * @param flush If the data should be sent immediately after calling this method.
     */
    override fun trackEvent(payload: IDiscoveryPayload, flush: Boolean) {
        // The flush flag is passed through unchanged; whether the event is sent at once depends on
        // the AnalyticsService implementation.
        discoveryEventTracker.trackEvent(payload, flush)
    }

    /**
     * Sets the [ClientAttributes.ConnectionType] to use for the current session we are using to track an event.
     *
     * @param connectionType The [ClientAttributes.ConnectionType] currently in use.
     */
    override fun setConnectionType(connectionType: ClientAttributes.ConnectionType) {
        // The connection type is only forwarded; this repository keeps no copy of it, so the
        // service alone holds the current value.
        discoveryEventTracker.setConnectionType(connectionType)
    }
}
