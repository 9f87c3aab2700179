/*
 * Sends discovery payloads to analytics and records the connection type. The one-argument
 * trackEvent forwards to the two-argument form with immediate set to false.
 */
package com.veltavo.plus.analytics.repositories;

import com.veltavo.android.events.payloads.ClientAttributes;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

public interface AnalyticsTracker {
    void setConnectionType(ClientAttributes.ConnectionType connectionType);
    void trackEvent(IDiscoveryPayload event, boolean immediate);

    default void trackEvent(IDiscoveryPayload event) {
        trackEvent(event, false);
    }

    public final class AnalyticsRepositoryCompanion {
        public static void trackEvent(AnalyticsTracker analyticsTracker, IDiscoveryPayload event, boolean immediate, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            }
            // Bit 2 of the mask i means immediate was left out, so i=2 sends false whatever was
            // passed, while i=0 keeps the caller's value; a non-null obj throws before any
            // tracking.
            analyticsTracker.trackEvent(event, (i & 2) != 0 ? false : immediate);
        }
    }
}
