/*
 * Empty marker type used for the details argument of AnalyticsListener2.track.
 */
package com.veltavo.luna.analytics;

public interface AnalyticsEvent2 {}
