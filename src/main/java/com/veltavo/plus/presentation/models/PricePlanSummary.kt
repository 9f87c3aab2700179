/*
 * Summarises a price plan as name, description, price text and a billing period.
 */
package com.veltavo.plus.presentation.models

data class PricePlanSummary(
    val name: String,
    val description: String,
    val price: String,
    val period: PricePlanPeriod
) {
    /**
     * Sealed, so a when over the period can cover monthly and yearly without an else.
     */
    sealed interface PricePlanPeriod {
        object PricePlanMonthly : PricePlanPeriod
        object PricePlanYearly : PricePlanPeriod
    }
}
