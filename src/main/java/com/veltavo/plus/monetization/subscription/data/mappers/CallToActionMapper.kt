/*
 * Converts a server call-to-action into the domain model. Missing text becomes an empty string,
 * and the variant and code are handed to the injected plan-tier and subscription-action mappers.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCallToAction
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCallToAction

class CallToActionMapper(
    private val ctaVariantMapper: PlanTierMapper,
    private val ctaActionCodeMapper: SubscriptionActionMapper
) : Mapper<SMarketingCallToAction, MarketingCallToAction> {
    override fun map(param: SMarketingCallToAction) = MarketingCallToAction(
        text = param.text.orEmpty(),
        variant = ctaVariantMapper.map(param.variant),
        code = ctaActionCodeMapper.map(param.code)
    )
}
