/*
 * The analytics actions form a sealed set of singletons, so the when in trackAction covers them
 * all without an else branch.
 */
package com.veltavo.plus.subscription.journey.analytics

import com.veltavo.plus.presentation.state.ViewAction

sealed class AnalyticsAction : ViewAction {
    object Start : AnalyticsAction()
    object Complete : AnalyticsAction()
    object Cancel : AnalyticsAction()
    object Dismiss : AnalyticsAction()
    object Resume : AnalyticsAction()
    object Retry : AnalyticsAction()
}
