/*
 * Flattens a mapped Subscription into one list of plan cards, ordered by section, then item, then
 * collection, then collection item. It reads only page.sections, so collection groups held in
 * page-level ctas are never collected.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.Subscription

internal class MarketingRouteCtaFlattener : Mapper<Subscription, List<PlanCard>> {
    // Collects the plan cards of every collection group found in the page sections.
    override fun map(param: Subscription): List<PlanCard> {
        val pricePlans = mutableListOf<PlanCard>()
        param.page.sections.forEach { marketingPageSection ->
            pricePlans.addAll(
                marketingPageSection.items.flatMap {
                    // orNull turns a None group into null, and orEmpty turns that into an empty
                    // list. For example, items [no group, group with two collections of one card
                    // each] contribute two cards.
                    it.marketingCollectionGroup.orNull()?.let { group ->
                        group.collections.flatMap { collection ->
                            collection.items.map { item ->
                                item.planCard
                            }
                        }
                    }.orEmpty()
                }
            )
        }
        // No duplicates are removed, so a card that appears in two collections is returned twice.
        return pricePlans
    }
}
