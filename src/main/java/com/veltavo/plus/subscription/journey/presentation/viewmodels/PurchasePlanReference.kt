package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

/**
 * Function object that hands the plan card unchanged to the view model's selectPlanCard.
 */
internal class PurchasePlanReference(private val receiver: SubscriptionJourneyViewModel) : (PlanCard) -> kotlin.Unit {
    fun invokePurchasePlan(p0: PlanCard) {
        this.receiver.selectPlanCard(p0)
    }

    override fun invoke(p0: PlanCard) {
        invokePurchasePlan(p0)
    }
}
