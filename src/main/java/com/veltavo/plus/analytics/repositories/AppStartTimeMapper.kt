package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.models.AnalyticsEvent as AppStartTimeEvent

/**
 * A converter that maps an [AppStartTimeEvent] into a detailed map of the relevant values.
 */
public class AppStartTimeMapper {

    /**
     * This companion object is empty and only gives the class a place for static-style members.
     */
    public companion object

    /**
     * Converts the [AppStartTimeEvent] into a map with that contains the keys and values being
     * used as event fields.
     *
     * @param appStartTime [AppStartTimeEvent] AppStartTime event to map.
     * @return A map with relevant data converted from an event.
     */
    public fun toEventFields(appStartTime: AppStartTimeEvent): Map<String, String> {
        // Each put uses a different key, so all four fields are present; for example a duration of
        // 1200 is stored as "1200" under startTime.
        val logField: MutableMap<String, String> = mutableMapOf()

        with(logField) {
            put("startTime", appStartTime.duration.toString())
            put("journeyType", appStartTime.variant)
            put("client", appStartTime.platform)
            put("startType", appStartTime.startType)
        }

        return logField
    }

}
