/*
 * Empty marker interface for analytics; it declares no members.
 */
package com.veltavo.plus.analytics.repositories;

public interface AnalyticsHook {
}
