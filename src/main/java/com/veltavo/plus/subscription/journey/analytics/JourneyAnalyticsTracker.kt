/*
 * Turns analytics actions into timed journey events and reports screen views and browse durations
 * through SubscriptionJourneyAnalyticsTracker. currentState keeps the last event, so Resume can
 * complete a timing begun by Start and Retry can complete one begun by Cancel.
 */
package com.veltavo.plus.subscription.journey.analytics

internal class JourneyAnalyticsTracker(val analyticsHelper: SubscriptionJourneyAnalyticsTracker) {

    /**
     * ErrorEvent matches neither cast, so a Resume or Retry that comes before any starting action
     * sends nothing.
     */
    private var currentState: JourneyEvent = JourneyEvent.ErrorEvent

    /**
     * The analyticsHelper parameter shadows the property. trackAction passes the property.
     */
    fun sendStartEvent(
        analyticsHelper: SubscriptionJourneyAnalyticsTracker,
        option: JourneyEvent,
    ) {
        option.timeMeasurements.markStart()
        analyticsHelper.trackScreenView(option.name)
    }

    fun sendCompleteEvent(
        analyticsHelper: SubscriptionJourneyAnalyticsTracker,
        option: JourneyEvent,
    ) {
        option.timeMeasurements.markPause()
        analyticsHelper.trackBrowseEvent(
            option.timeMeasurements.elapsedSinceStart(),
            option.timeMeasurements.elapsedSincePause(),
        )
    }

    fun trackAction(action: AnalyticsAction) {
        val actionEvent: JourneyEvent = when (action) {
            AnalyticsAction.Start -> {
                val event = JourneyEvent.PlanPicker()
                sendStartEvent(analyticsHelper, event)
                event
            }
            AnalyticsAction.Cancel -> {
                val event = JourneyEvent.SuccessfulPayment()
                sendStartEvent(analyticsHelper, event)
                event
            }
            AnalyticsAction.Resume -> {
                // Resume after any event that is not a PlanPicker sends nothing and leaves
                // currentState as it was.
                currentState.let { event ->
                    (event as? JourneyEvent.PlanPicker)?.let {
                        sendCompleteEvent(analyticsHelper, it)
                    }
                }
                currentState
            }
            AnalyticsAction.Retry -> {
                currentState.let { event ->
                    (event as? JourneyEvent.SuccessfulPayment)?.let {
                        sendCompleteEvent(analyticsHelper, it)
                    }
                }
                currentState
            }
            AnalyticsAction.Complete -> {
                val event = JourneyEvent.Registration()
                sendStartEvent(analyticsHelper, event)
                // Complete starts and completes a new Registration at once.
                sendCompleteEvent(analyticsHelper, event)
                event
            }
            AnalyticsAction.Dismiss -> currentState
        }
        // Resume, Retry and Dismiss store the previous event again. For example, Start then Resume
        // twice reports the same PlanPicker's durations twice.
        currentState = actionEvent
    }
}
