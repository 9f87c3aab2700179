package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.monetization.subscription.domain.models.CtaCode

/**
 * Function object that passes the pressed button's action code unchanged to the view model's
 * handleAction.
 */
internal class CtaButtonClickReference(private val receiver: SubscriptionJourneyViewModel) : (CtaCode) -> kotlin.Unit {
    fun invokeCtaButtonClick(p0: CtaCode) {
        this.receiver.handleAction(p0)
    }

    override fun invoke(p0: CtaCode) {
        invokeCtaButtonClick(p0)
    }
}
