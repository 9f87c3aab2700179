/*
 * Builds a domain marketing collection from an optional server collection and the available price
 * plans. The plans are first indexed by sku. Each server item is then paired with the plan whose
 * sku equals its plan card's inAppStoreId, and items with no such plan are dropped. The initially
 * selected item is mapped the same way and is kept only if an equal item is among the mapped
 * items.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import arrow.core.None
import arrow.core.Option
import arrow.core.some
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollection
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollectionItem
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollection
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionItem

class DefaultMarketingCollectionMapper(
    private val marketingCollectionItemMapper: PlanCardItemMapper,
    private val marketingBadgeMapper: MarketingBadgeMapper
) : MarketingCollectionMapper {

    override suspend fun execute(input: Pair<SMarketingCollection?, List<PricePlan>>): MarketingCollection {
        val inputPlans = indexByInAppStoreId(input.second)
        val items = mapItems(input.first?.items, inputPlans)
        val initiallySelectedItem = selectInitialItem(items, input.first, inputPlans)
        return MarketingCollection(
            title = input.first?.title.orEmpty(),
            alias = input.first?.alias.orEmpty(),
            badge = marketingBadgeMapper.map(input.first?.badge),
            items = items,
            initiallySelectedCollectionItem = initiallySelectedItem
        )
    }

    fun selectInitialItem(
        items: List<MarketingCollectionItem>,
        collection: SMarketingCollection?,
        map: HashMap<String?, PricePlan>
    ): Option<MarketingCollectionItem> {
        // A null collection, a missing initial item or no plan for its inAppStoreId all end in
        // None.
        return collection?.initiallySelectedItem?.let { subItem ->
            val inputPlan = map[subItem.planCard?.inAppStoreId]

            inputPlan?.let {
                val item = marketingCollectionItemMapper.map(Pair(subItem, it))
                // The selection is rebuilt rather than looked up, so `contains` depends on
                // equality with an item produced by `mapItems`.
                if (items.contains(item)) item.some() else None
            }
        } ?: None
    }

    // Items without a matching price plan are skipped
    fun mapItems(
        inputItems: List<SMarketingCollectionItem>?,
        pricePlans: HashMap<String?, PricePlan>
    ): List<MarketingCollectionItem> {
        return inputItems?.mapNotNull { subItem ->
            pricePlans[subItem.planCard?.inAppStoreId]?.let {
                marketingCollectionItemMapper.map(subItem to it)
            }
        } ?: emptyList()
    }

    fun indexByInAppStoreId(list: List<PricePlan>): HashMap<String?, PricePlan> {
        val targetMap = HashMap<String?, PricePlan>()
        list.forEach {
            // A later plan with the same sku overwrites an earlier one, and a null sku is stored
            // as an ordinary key.
            targetMap[it.sku] = it
        }
        return targetMap
    }
}
