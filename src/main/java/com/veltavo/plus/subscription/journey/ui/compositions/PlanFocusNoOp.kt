package com.veltavo.plus.subscription.journey.ui.compositions

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

// Focus callback for the summary card; it ignores the plan.
public object PlanFocusNoOp : (PlanCard) -> Unit {

    /**
     * Kept empty so focus on the summary card triggers nothing.
     */
    override fun invoke(plan: PlanCard) {
    }
}
