/*
 * Copies a PlanCard's display fields one for one into a SinglePlanInformationModel. It derives or
 * changes no value.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SinglePlanInformationModel

class PlanMapper : Mapper<PlanCard, SinglePlanInformationModel> {
    override fun map(param: PlanCard): SinglePlanInformationModel {
        // Fields such as pricePlanId are not carried over, so the result cannot be matched back to
        // a plan by id. Any new display field must be added here by hand.
        return SinglePlanInformationModel(
            productName = param.productName,
            platformLocalizedPrice = param.platformLocalizedPrice,
            price = param.price,
            originalPrice = param.originalPrice,
            promotionText = param.promotionText,
            freeTrialText = param.freeTrialText,
            legalText = param.legalText,
            termSummaryText = param.termSummaryText,
            termStartText = param.termStartText,
            termEndText = param.termEndText,
            productAttributes = param.productAttributes,
            badge = param.badge,
            currentPlanBadge = param.currentPlanBadge,
            ctas = param.ctas,
        )
    }
}
