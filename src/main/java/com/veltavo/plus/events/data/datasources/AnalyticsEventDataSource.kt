/*
 * Sends download events to the analytics service after converting them to discovery payloads.
 */
package com.veltavo.plus.events.data.datasources

import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.events.data.mappers.DownloadEventMapper
import com.veltavo.plus.events.data.models.DownloadEvent

internal class AnalyticsEventDataSource(
    private val eventTracker: AnalyticsService,
    private val mapper: DownloadEventMapper
) : EventsLocalDataSource {
    override suspend fun saveEvent(event: DownloadEvent) {
        val analyticsEvent = mapper.map(event)
        // A null payload, which the mapper returns for EmptyEvent, is dropped without being
        // tracked.
        analyticsEvent?.let {
            eventTracker.trackEvent(it, true)
        }
    }
}
