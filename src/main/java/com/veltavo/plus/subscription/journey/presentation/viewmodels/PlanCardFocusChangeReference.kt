package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

/**
 * Function object that hands the plan card unchanged to the view model's
 * onPlanCardChosen.
 */
internal class PlanCardFocusChangeReference(private val receiver: SubscriptionJourneyViewModel) : (PlanCard) -> kotlin.Unit {
    fun invokeOnSelectedPlanCardFocusChange(p0: PlanCard) {
        this.receiver.onPlanCardChosen(p0)
    }

    override fun invoke(p0: PlanCard) {
        invokeOnSelectedPlanCardFocusChange(p0)
    }
}
