/*
 * Decides whether a plan card shows a crossed-out original price and, if so, builds it from the
 * card's original price paired with the store price.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import arrow.core.None
import arrow.core.Option
import arrow.core.some
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.Price as PlanPrice
import com.veltavo.sonicclient.model.subscription.journey.SPlanCard

class StrikeThroughPriceMapper(
    private val priceMapper: PriceMapper
) : Mapper<Pair<SPlanCard?, PricePlan>, Option<PlanPrice>> {

    override fun map(param: Pair<SPlanCard?, PricePlan>): Option<PlanPrice> {
        val introOffer = param.second.introOffer.orNull()
        // Only discount-eligible plans with an original price and an intro offer get a strike-through price
        return if (
            param.first?.inAppStoreEligibleForDiscount == true
            && param.first?.originalPrice != null
            && introOffer != null
        ) {
            // PriceMapper takes the amount and currency from the plan's regular store price, so
            // the crossed-out price shows the store amount in the card's original-price format.
            priceMapper.map(param.first?.originalPrice to param.second.price).some()
        } else {
            None
        }
    }
}
