/*
 * Wraps one marketing item's plan card in a PlanCardModel and marks it selected when its
 * pricePlanId equals that of the optional plan passed alongside it.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan

import arrow.core.Option
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollectionItem
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.PlanCardModel

class PlanCardModelMapper : Mapper<Pair<MarketingCollectionItem, Option<PlanCard>>, PlanCardModel> {

    override fun map(param: Pair<MarketingCollectionItem, Option<PlanCard>>): PlanCardModel {
        val planCard = param.first.planCard
        // None becomes null, so no card is selected. Matching is by id only, so every card sharing
        // that pricePlanId is selected.
        val currentPlan = param.second.orNull()
        return PlanCardModel(
            card = planCard,
            isSelected = currentPlan != null && planCard.pricePlanId == currentPlan.pricePlanId,
        )
    }
}
