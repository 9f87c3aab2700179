package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel

/**
 * Function object that hands the selected tab model unchanged to the view model's onChoosePlanAction.
 */
internal class TabSelectedReferenceB(private val receiver: SubscriptionJourneyViewModel) : (GroupTabModel) -> Unit {
    fun invokeOnTabSelected(p0: GroupTabModel) {
        this.receiver.onChoosePlanAction(p0)
    }

    override fun invoke(p0: GroupTabModel) {
        invokeOnTabSelected(p0)
    }
}
