/*
 * Chooses which store price to pair with the plan card's price. The intro offer price is used when
 * the card is marked eligible for a discount and the plan has an intro offer. Otherwise the plan's
 * regular price is used.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.Price
import com.veltavo.sonicclient.model.subscription.journey.SPlanCard

class PlanPriceMapper(
    private val priceMapper: PriceMapper
) : Mapper<Pair<SPlanCard?, PricePlan>, Price> {

    override fun map(param: Pair<SPlanCard?, PricePlan>): Price {
        val introOffer = param.second.introOffer.orNull()
        return if (param.first?.inAppStoreEligibleForDiscount == true && introOffer != null) {
            priceMapper.map(Pair(param.first?.price, introOffer.price))
        } else {
            priceMapper.map(Pair(param.first?.price, param.second.price))
        }
    }
}
