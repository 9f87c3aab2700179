/*
 * Chooses an analytics action for a screen transition by looking at the new screen state first
 * and, for some screens, at the state it came from. The result depends only on the pair passed in,
 * and the mapper keeps no state between calls.
 */
package com.veltavo.plus.subscription.journey.analytics

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.subscription.journey.ui.states.ScreenState

/**
 * Maps a [SubscriptionJourneyUIStatePair] to an [AnalyticsAction].
 */
internal class JourneyEventMapper :
    Mapper<SubscriptionJourneyUIStatePair, AnalyticsAction> {

    override fun map(param: SubscriptionJourneyUIStatePair): AnalyticsAction {
        val (old, new) = param
        // Examples: DefaultState to LoadingState gives Start, LoadingState to ChoosePlanScreen
        // gives Resume, and any other way into those two screens gives Dismiss; SummaryScreen
        // depends only on its own purchaseInProgress flag.
        return when (new) {
            ScreenState.DefaultState -> AnalyticsAction.Dismiss
            is ScreenState.LoadingState -> when (old) {
                is ScreenState.DefaultState -> AnalyticsAction.Start
                else -> AnalyticsAction.Dismiss
            }
            is ScreenState.ChoosePlanScreen -> when (old) {
                is ScreenState.LoadingState -> AnalyticsAction.Resume
                else -> AnalyticsAction.Dismiss
            }
            is ScreenState.SummaryScreen -> if (new.purchaseInProgress) AnalyticsAction.Cancel else AnalyticsAction.Dismiss
            is ScreenState.ConfirmationScreen -> when (old) {
                // Arriving from DefaultState gives Cancel, arriving from SummaryScreen gives
                // Retry, and arriving from any other state gives Dismiss.
                ScreenState.DefaultState -> AnalyticsAction.Cancel
                is ScreenState.SummaryScreen -> AnalyticsAction.Retry
                else -> AnalyticsAction.Dismiss
            }
            is ScreenState.ErrorScreen -> AnalyticsAction.Dismiss
        }
    }
}
