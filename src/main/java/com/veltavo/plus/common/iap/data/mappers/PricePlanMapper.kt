/*
 * Converts network price plans into domain price plan entities. toPricePlans first drops every
 * plan whose period is neither weekly nor yearly, then maps the rest with toPricePlan, so the
 * error branch there is reached only when toPricePlan is called directly with another period.
 */
package com.veltavo.plus.common.iap.data.mappers

import arrow.core.Option
import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.plus.common.iap.data.luna.models.NetworkPricePlan
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity

class PricePlanMapper() {
    /**
     * Only Weekly and Yearly pass; keep this in step with the period branches in toPricePlan, or
     * filtered lists will start to throw.
     */
    private fun isSupportedPeriod(pricePlan: PricePlan) =
        pricePlan.period is PricePlan.Period.Weekly || pricePlan.period is PricePlan.Period.Yearly

    fun toPricePlans(pricePlans: List<NetworkPricePlan>): List<PricePlanEntity> =
        pricePlans
            .filter {
                isSupportedPeriod(
                    it.pricePlan,
                )
            }
            .map { toPricePlan(it) }

    fun toPricePlan(pricePlanNetworkModel: NetworkPricePlan): PricePlanEntity =
        with(pricePlanNetworkModel.pricePlan) {
            // Every field comes from the wrapped plan except productId, which is taken from the
            // network wrapper; a null currency becomes None.
            PricePlanEntity(
                id = id,
                name = title,
                description = description,
                price = formattedPrice,
                priceAmount = amount,
                productId = pricePlanNetworkModel.productId,
                period = when (period) {
                    is PricePlan.Period.Yearly -> {
                        PricePlanEntity.SubscriptionPeriod.OneTimePeriod
                    }
                    is PricePlan.Period.Weekly -> {
                        PricePlanEntity.SubscriptionPeriod.RecurringPeriod
                    }
                    else -> error("period ${pricePlanNetworkModel.pricePlan.period} is not valid")
                },
                currency = Option.fromNullable(currency),
                storeId = storeId,
            )
        }
}
