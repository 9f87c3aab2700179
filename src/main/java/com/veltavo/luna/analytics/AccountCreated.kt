/*
 * Event with the accountCreated key, holding the given properties or an empty map.
 */
package com.veltavo.luna.analytics

data class AccountCreated(val value: Map<String, String> = mutableMapOf()) : AnalyticsEvent(
    key = EventType2.AccountCreatedEvent.name,
    properties = value
)
