/*
 * Bundles a plan card with its selected flag, click and focus callbacks, scale factor, and display
 * flags; interactivity defaults to on.
 */
package com.veltavo.plus.subscription.journey.ui.components

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

data class PlanCardModel(
    val card: PlanCard,
    val isSelected: Boolean,
    val planCardClicked: (PlanCard) -> Unit,
    val onFocusChanged: (PlanCard) -> Unit,
    val scaleFactor: Float,
    val isInteractive: Boolean = true,
    val showCenteredText: Boolean,
)
