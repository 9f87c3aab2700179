package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

/**
 * Every plan card of the choose-plan page in one flat list, in page order.
 */
data class AllPlansModel(val plans: List<PlanCard>)
