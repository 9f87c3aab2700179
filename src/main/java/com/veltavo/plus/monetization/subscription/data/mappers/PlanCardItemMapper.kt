/*
 * Turns a server collection item into a domain item holding only a plan card. The item's plan
 * card, which is null when the item is null, is passed with the price plan to PlanCardMapper.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollectionItem
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionItem

class PlanCardItemMapper(
    private val planCardMapper: PlanCardMapper,
) : Mapper<Pair<SMarketingCollectionItem?, PricePlan>, MarketingCollectionItem> {

    override fun map(param: Pair<SMarketingCollectionItem?, PricePlan>): MarketingCollectionItem {
        return MarketingCollectionItem(
            planCard = planCardMapper.map(Pair(param.first?.planCard, param.second))
        )
    }
}
