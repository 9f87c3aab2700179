/*
 * Holds the previous and current screen states of one transition, for JourneyEventMapper.
 */
package com.veltavo.plus.subscription.journey.analytics

import com.veltavo.plus.subscription.journey.ui.states.ScreenState

internal data class SubscriptionJourneyUIStatePair(val old: ScreenState, val new: ScreenState)
