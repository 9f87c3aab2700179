package com.veltavo.plus.analytics.adapter

import com.veltavo.luna.analytics.AnalyticsEvent
import com.veltavo.luna.analytics.AnalyticsEvent2
import com.veltavo.plus.analytics.domain.usecases.state.StateEventRecorder
import com.veltavo.plus.analytics.domain.usecases.state.StateEventUseCase

/**
 * Pip analytics adapter.
 *
 * @property publishPipEnterEventUseCase The event use case to call for entering Picture in Picture
 * @property publishPipExitEventUseCase The event use case to call for exiting Picture in Picture
 */
internal class PipAnalyticsAdapter(
    private val publishPipEnterEventUseCase: StateEventUseCase,
    private val publishPipExitEventUseCase: StateEventRecorder
) : AnalyticsEventAdapter {

    /**
     * Both use cases are injected but never called here, so no PiP enter or exit event is
     * recorded.
     */
    override suspend fun handleEvent(event: AnalyticsEvent, extra: AnalyticsEvent2?) {
        // Events are currently ignored
    }
}
