/*
 * Sends an event name together with a map of string attributes.
 */
package com.veltavo.plus.analytics.services;

import java.util.Map;

public interface PropertyTracker {
    void sendProperties(String eventName, Map<String, String> attributes);
}
