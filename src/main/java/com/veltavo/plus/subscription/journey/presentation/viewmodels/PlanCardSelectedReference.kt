package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

/**
 * Function object that hands the chosen plan card unchanged to the view model's onPlanCardPicked.
 */
internal class PlanCardSelectedReference(private val receiver: SubscriptionJourneyViewModel) : (PlanCard) -> kotlin.Unit {
    fun invokePlanCardSelected(p0: PlanCard) {
        this.receiver.onPlanCardPicked(p0)
    }

    override fun invoke(p0: PlanCard) {
        invokePlanCardSelected(p0)
    }
}
