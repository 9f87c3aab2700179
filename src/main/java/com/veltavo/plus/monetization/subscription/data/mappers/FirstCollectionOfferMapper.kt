/*
 * Picks one plan card from a marketing page. Sections are scanned in order, and the first one
 * whose items contain a collection group with an initially selected item supplies that item's plan
 * card. Failing that, it takes the card of the first item in the initial collection of the first
 * section's first item, or None.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import arrow.core.None
import arrow.core.Option
import arrow.core.some
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPage
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

class FirstCollectionOfferMapper : Mapper<MarketingPage, Option<PlanCard>> {

    override fun map(param: MarketingPage): Option<PlanCard> {
        param.sections.forEach { section ->
            val optionalPlans = section.items.mapNotNull { item ->
                item.marketingCollectionGroup.orNull()
            }.mapNotNull {
                it.initiallySelectedCollection.initiallySelectedCollectionItem.orNull()
            }.map {
                it.planCard.some()
            }

            // Returns from `map` at the first matching section, so later sections are never
            // examined.
            optionalPlans.firstOrNull()?.let { return it }
        }

        // No initially selected item anywhere: fall back to the first item of the first section's initial collection
        val defaultPlanCard = param.sections.firstOrNull()?.items?.firstOrNull()
            ?.marketingCollectionGroup
            ?.orNull()
            ?.initiallySelectedCollection
            ?.items
            ?.firstOrNull()
            ?.planCard?.some()

        return defaultPlanCard ?: None
    }
}
