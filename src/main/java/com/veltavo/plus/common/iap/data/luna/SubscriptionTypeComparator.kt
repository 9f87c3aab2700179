/*
 * Ranks NetworkPricePlans by billing period alone: weekly before yearly, then any other or null
 * period. Plans with the same rank compare as 0, so price order must come from a chained
 * comparator such as thenBy.
 */
package com.veltavo.plus.common.iap.data.luna

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.plus.common.iap.data.luna.models.NetworkPricePlan

class SubscriptionTypeComparator : Comparator<NetworkPricePlan> {
    override fun compare(
        a: NetworkPricePlan,
        b: NetworkPricePlan
    ): Int {
        val aOrder = order(a.pricePlan.period)
        val bOrder = order(b.pricePlan.period)
        return compareValues(aOrder, bOrder)
    }

    // Weekly plans first, then yearly, then everything else
    private fun order(period: PricePlan.Period?): Int = when (period) {
        is PricePlan.Period.Weekly -> 0
        is PricePlan.Period.Yearly -> 1
        else -> 2
    }
}
