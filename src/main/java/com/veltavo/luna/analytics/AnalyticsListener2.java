/*
 * Receives an analytics event together with its AnalyticsEvent2 details.
 */
package com.veltavo.luna.analytics;

public interface AnalyticsListener2 {
    void track(AnalyticsEvent event, AnalyticsEvent2 details);
}
