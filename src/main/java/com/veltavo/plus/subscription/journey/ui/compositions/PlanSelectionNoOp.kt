package com.veltavo.plus.subscription.journey.ui.compositions

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

// Selection callback for the summary card; it ignores the plan.
public object PlanSelectionNoOp : (PlanCard) -> Unit {

    /**
     * Kept empty so the summary card can satisfy PlanCardModel without reacting to clicks.
     */
    override fun invoke(plan: PlanCard) {
    }
}
