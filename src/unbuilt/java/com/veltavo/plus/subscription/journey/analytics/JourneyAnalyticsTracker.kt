package com.veltavo.plus.subscription.journey.analytics

internal class JourneyAnalyticsTracker(val analyticsHelper: SubscriptionJourneyAnalyticsTracker) {

    /**
     * Starts as ErrorEvent, so Resume or Retry before any Start or Cancel sends nothing.
     */
    private var currentState: JourneyEvent = JourneyEvent.ErrorEvent

    fun sendStartEvent(
        analyticsHelper: SubscriptionJourneyAnalyticsTracker,
        option: JourneyEvent,
    ) {
        option.timeMeasurements.start()
        analyticsHelper.trackScreenView(option.name)
    }

    fun sendCompleteEvent(
        analyticsHelper: SubscriptionJourneyAnalyticsTracker,
        option: JourneyEvent,
    ) {
        option.timeMeasurements.stop()
        analyticsHelper.trackBrowseEvent(
            option.timeMeasurements.startTime(),
            option.timeMeasurements.endTime(),
        )
    }

    fun trackAction(action: AnalyticsAction) {
        val actionEvent: JourneyEvent = when (action) {
            AnalyticsAction.Start -> {
                val event = JourneyEvent.PlanPickerEvent()
                sendStartEvent(analyticsHelper, event)
                event
            }
            AnalyticsAction.Cancel -> {
                val event = JourneyEvent.SuccessfulPaymentEvent()
                sendStartEvent(analyticsHelper, event)
                event
            }
            AnalyticsAction.Resume -> {
                // Only completes timing if the current event is a plan picker; otherwise nothing
                // is sent and the state is kept.
                currentState.let { event ->
                    (event as? JourneyEvent.PlanPickerEvent)?.let {
                        sendCompleteEvent(analyticsHelper, it)
                    }
                }
                currentState
            }
            AnalyticsAction.Retry -> {
                // Only a successful payment event is completed here; any other current event is
                // left untouched.
                currentState.let { event ->
                    (event as? JourneyEvent.SuccessfulPaymentEvent)?.let {
                        sendCompleteEvent(analyticsHelper, it)
                    }
                }
                currentState
            }
            AnalyticsAction.Complete -> {
                // Starts and stops at once, so the reported browse span is close to zero.
                val event = JourneyEvent.RegistrationEvent()
                sendStartEvent(analyticsHelper, event)
                sendCompleteEvent(analyticsHelper, event)
                event
            }
            AnalyticsAction.Dismiss -> currentState
        }
        // Every action overwrites the current event, including the ones that return it unchanged.
        currentState = actionEvent
    }
}
