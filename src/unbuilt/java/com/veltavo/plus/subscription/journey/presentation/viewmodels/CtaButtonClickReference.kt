package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.monetization.subscription.domain.models.MarketingButtonActionCode

/**
 * Function object that passes the pressed button's action code unchanged to the view model's
 * ctaButtonClick.
 */
class CtaButtonClickReference(private val receiver: SubscriptionJourneyViewModel) : (MarketingButtonActionCode) -> kotlin.Unit {
    fun invokeCtaButtonClick(p0: MarketingButtonActionCode) {
        this.receiver.ctaButtonClick(p0)
    }

    override fun invoke(p0: MarketingButtonActionCode) {
        invokeCtaButtonClick(p0)
    }
}
