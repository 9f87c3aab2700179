/*
 * Exposes a single source identifier string to analytics code.
 */
package com.veltavo.plus.analytics.data;

public interface AnalyticsSourceProvider {
    String getSourceId();
}
