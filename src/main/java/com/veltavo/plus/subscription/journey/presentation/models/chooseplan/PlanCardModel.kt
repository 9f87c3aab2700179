/*
 * Pairs a domain PlanCard with a selection flag; data class equality compares both fields.
 */
package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

data class PlanCardModel(
    val card: PlanCard,
    val isSelected: Boolean
)
