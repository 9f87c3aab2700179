package com.veltavo.plus.analytics.plugins

import com.veltavo.luna.analytics.AnalyticsEvent

/**
 * Determines whether an Luna [AnalyticsEvent] should be tracked or not.
 *
 * Currently this returns false for any Luna events.
 *
 * @return true if the [AnalyticsEvent] should be tracked.
 */
public fun AnalyticsEvent.shouldTrack(): Boolean {
    // Because this always returns false, every Luna event is filtered out before it is forwarded.
    return false
}
