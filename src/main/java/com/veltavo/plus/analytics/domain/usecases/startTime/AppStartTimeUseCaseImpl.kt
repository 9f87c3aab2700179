/*
 * Records an app start time event by handing it unchanged to the injected AnalyticsEventSaver's
 * saveEvent, suspending until that call returns.
 */
package com.veltavo.plus.analytics.domain.usecases.startTime

import com.veltavo.plus.analytics.models.AnalyticsEvent
import com.veltavo.plus.analytics.repositories.AnalyticsEventSaver

internal class AppStartTimeUseCaseImpl(
    private val appStartTimeEventRepository: AnalyticsEventSaver,
) : StartTimeTracker {

    suspend override fun recordStartTime(event: AnalyticsEvent) {
        appStartTimeEventRepository.saveEvent(event)
    }
}
