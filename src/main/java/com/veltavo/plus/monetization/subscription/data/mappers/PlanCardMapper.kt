/*
 * Builds the domain plan card from a backend plan card description, which may be absent, together
 * with the store's price plan. Text fields take the card's rich-text HTML, while prices, badges,
 * attributes, calls to action and analytics go through the injected mappers. The store price plan
 * feeds only the price-related fields. Missing string fields fall back to empty strings, a missing
 * subscription ID to None and a missing discount flag to false.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import arrow.core.Option
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.data.mappers.CallToActionMapper as MarketingCallToActionMapper
import com.veltavo.plus.monetization.subscription.data.mappers.PlanPriceMapper as DisplayPriceMapper
import com.veltavo.sonicclient.model.subscription.journey.SPlanCard

class PlanCardMapper(
    private val priceMapper: PriceMapper,
    private val strikeThroughPriceMapper: StrikeThroughPriceMapper,
    private val analyticsDataMapper: AnalyticsDataMapper,
    private val productAttributesMapper: ProductAttributesMapper,
    private val marketingBadgeMapper: MarketingBadgeMapper,
    private val marketingCallToActionMapper: MarketingCallToActionMapper,
    private val displayPriceMapper: DisplayPriceMapper
) : Mapper<Pair<SPlanCard?, PricePlan>, PlanCard> {
    /**
     * Every card field here is read through safe calls, so a null first element still produces a
     * card, built from defaults plus whatever the delegated mappers return for null input and the
     * store prices.
     */
    override fun map(param: Pair<SPlanCard?, PricePlan>): PlanCard {
        val sPlanCard = param.first
        val pricePlan = param.second
        // platformLocalizedPrice pairs only the card's own price with the store price through
        // PriceMapper, while price and originalPrice receive the whole card and plan pair;
        // originalPrice stays None unless the card is discount-eligible, has an original price and
        // the plan has an intro offer.
        return PlanCard(
            analyticsData = analyticsDataMapper.map(sPlanCard?.analyticsData),
            inAppStoreId = sPlanCard?.inAppStoreId.orEmpty(),
            provider = sPlanCard?.provider.orEmpty(),
            productName = sPlanCard?.productName?.richTextHtml.orEmpty(),
            platformLocalizedPrice = priceMapper.map(sPlanCard?.price to pricePlan.price),
            price = displayPriceMapper.map(
                param.first to param.second
            ),
            originalPrice = strikeThroughPriceMapper.map(param.first to param.second),
            promotionText = sPlanCard?.promotionText?.richTextHtml.orEmpty(),
            freeTrialText = sPlanCard?.freeTrialText?.richTextHtml.orEmpty(),
            legalText = sPlanCard?.legalText?.richTextHtml.orEmpty(),
            termSummaryText = sPlanCard?.termSummaryText?.richTextHtml.orEmpty(),
            termStartText = sPlanCard?.termStartText?.richTextHtml.orEmpty(),
            termEndText = sPlanCard?.termEndText?.richTextHtml.orEmpty(),
            productAttributes = sPlanCard?.productAttributes.mapAndFilter(productAttributesMapper),
            pricePlanId = sPlanCard?.pricePlan?.id.orEmpty(),
            subscriptionId = Option.fromNullable(sPlanCard?.subscription?.id),
            badge = marketingBadgeMapper.map(sPlanCard?.badge),
            currentPlanBadge = marketingBadgeMapper.map(sPlanCard?.currentPlanBadge),
            ctas = sPlanCard?.ctas.mapAndFilter(marketingCallToActionMapper),
            inAppStoreEligibleForDiscount = sPlanCard?.inAppStoreEligibleForDiscount?: false,
        )
    }
}
