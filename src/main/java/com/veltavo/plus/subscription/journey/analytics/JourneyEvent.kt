/*
 * Defines the fixed set of journey analytics events, each pairing a JourneyTimer with a page name
 * taken from AnalyticsPage; the three data classes create a fresh timer by default unless one is
 * passed in.
 */
package com.veltavo.plus.subscription.journey.analytics

import com.veltavo.plus.analytics.models.AnalyticsPage

internal sealed class JourneyEvent(
    open val timeMeasurements: JourneyTimer,
    open val name: String
) {

    data class PlanPicker(
        override val timeMeasurements: JourneyTimer = JourneyTimer()
    ) : JourneyEvent(timeMeasurements, AnalyticsPage.PLANPICKER.value)

    /**
     * Registration reports the same page name as SuccessfulPayment, so the two differ only by
     * type.
     */
    data class Registration(
        override val timeMeasurements: JourneyTimer = JourneyTimer()
    ) : JourneyEvent(timeMeasurements, AnalyticsPage.SUBSCRIPTION_SUCCESSFUL.value)

    data class SuccessfulPayment(
        override val timeMeasurements: JourneyTimer = JourneyTimer()
    ) : JourneyEvent(timeMeasurements, AnalyticsPage.SUBSCRIPTION_SUCCESSFUL.value)

    /**
     * As an object, ErrorEvent holds one timer created once and shared by every use, and its name
     * is a literal rather than an AnalyticsPage value.
     */
    object ErrorEvent : JourneyEvent(
        timeMeasurements = JourneyTimer(),
        name = "error"
    )
}
