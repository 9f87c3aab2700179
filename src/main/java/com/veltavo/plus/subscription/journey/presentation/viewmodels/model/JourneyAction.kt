/*
 * Closed set of journey actions: four stateless singletons and one PurchasePlan case carrying a
 * PlanCard, so a when over them can be exhaustive.
 */
package com.veltavo.plus.subscription.journey.presentation.viewmodels.model

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

sealed class JourneyAction {
    object Idle : JourneyAction()
    object Close : JourneyAction()
    object Refresh : JourneyAction()
    object Retry : JourneyAction()
    data class PurchasePlan(val planCard: PlanCard) : JourneyAction()
}
