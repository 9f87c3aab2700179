package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.models.AnalyticsEvent as AppStartTimeEvent
import com.veltavo.plus.analytics.services.PropertyTracker
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * A tracker that tracks app start time.
 *
 * @property dispatcherProvider [CoroutineDispatchers] instance for running coroutines.
 * @property appStartTimeEventMapper [AppStartTimeMapper] instance that maps app start time event.
 * @property newRelicDataSource [PropertyTracker] instance for sending app start time event to New Relic.
 */
public class AppStartTimeTracker(
    private val dispatcherProvider: CoroutineDispatchers,
    private val appStartTimeEventMapper: AppStartTimeMapper,
    private val newRelicDataSource: PropertyTracker
) : AnalyticsEventSaver {

    private var appStartTracked: Boolean = false
    /**
     * Start time is taken when the tracker is constructed, so the reported duration measures from
     * creation, not from process start.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()

    /**
     * Saves [AppStartTimeEvent] if it hasn't been saved before.
     *
     * @param event AppStartTimeEvent
     */
    public override suspend fun saveEvent(event: AppStartTimeEvent) {
        withContext(dispatcherProvider.io) {
            // Only the first call is reported; later calls return without sending or changing the
            // event.
            if (!appStartTracked) {
                event.duration = System.currentTimeMillis() - startTimeMillis
                val eventFields = appStartTimeEventMapper.toEventFields(event)
                newRelicDataSource.sendProperties(event.eventName, eventFields)
                // The flag is set after sending, so two calls running at the same time on the io
                // dispatcher can both pass the check and both send.
                appStartTracked = true
            }
        }
    }

}
