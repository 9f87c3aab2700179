/*
 * Records each call as a New Relic custom event of the fixed type "interaction", passing the name
 * and attributes unchanged.
 */
package com.veltavo.plus.analytics.services

import com.newrelic.agent.android.NewRelic

public class NewRelicTracker : PropertyTracker {

    override fun sendProperties(eventName: String, attributes: MutableMap<String, String>) {
        NewRelic.recordCustomEvent("interaction", eventName, attributes)
    }

    public companion object
}
