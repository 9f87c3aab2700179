/*
 * Holds the display strings for one plan, along with a PlanPeriod marker object.
 */
package com.veltavo.plus.managesubscription.presentation.models

data class PlanDetails (
    val name: String,
    val price: String,
    val period: PlanPeriod,
    val endDate: String,
) {
    /**
     * PlanPeriod is a plain interface, not a sealed one, so a when over it needs an else branch.
     */
    interface PlanPeriod {
        object MonthlyPeriod : PlanPeriod
        object AnnualPeriod : PlanPeriod
    }
}
