/*
 * Analytics at service level: it tracks discovery payloads and sets the connection type, a consent
 * list and an on/off tracking switch. It also exposes connection events as an RxJava Observable of
 * strings. The one-argument trackEvent forwards with immediate set to false.
 */
package com.veltavo.plus.analytics.services;

import com.veltavo.android.events.payloads.ClientAttributes;
import com.veltavo.android.events.payloads.interfaces.IConsent;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

import io.reactivex.Observable;

import java.util.List;

public interface AnalyticsService {
    Observable<String> observeConnectionEvents();

    void setConnectionType(ClientAttributes.ConnectionType connectionType);
    void setConsents(List<? extends IConsent> consents);
    void setTrackingEnabled(boolean enabled);
    void trackEvent(IDiscoveryPayload event, boolean immediate);

    default void trackEvent(IDiscoveryPayload event) {
        trackEvent(event, false);
    }

    public final class TrackerDefaults {
        public static void trackEvent(AnalyticsService analyticsService, IDiscoveryPayload event, boolean immediate, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            }
            // Mask bit 2 set means immediate was left out, so i=2 tracks with false and i=0 passes
            // the caller's flag through unchanged.
            analyticsService.trackEvent(event, (i & 2) != 0 ? false : immediate);
        }
    }
}
