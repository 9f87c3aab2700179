/*
 * Converts a SubscriptionEntity into the PlanDetails display model. It copies the plan name and
 * price, translates the period into a PlanPeriod object and formats the optional end date.
 */
package com.veltavo.plus.managesubscription.presentation.mappers

import arrow.core.Some
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity.SubscriptionPeriod
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.managesubscription.presentation.models.PlanDetails
import com.veltavo.plus.managesubscription.presentation.models.PlanDetails.PlanPeriod

class PlanDetailsMapperImpl(
    private val dateFormatter: DateFormatter
) : ManageSubscriptionMapper {

    /**
     * When endDate is Some, its value passes through dateFormatter. Any other value produces an
     * empty endDate string, so a caller must not expect a formatted date in every result.
     */
    override fun map(param: SubscriptionEntity): PlanDetails = PlanDetails(
        name = param.pricePlan.name,
        price = param.pricePlan.price,
        period = when (param.pricePlan.period) {
            // This when has no else, so it must cover every SubscriptionPeriod value, and adding a
            // new one stops compilation here.
            SubscriptionPeriod.OneTimePeriod -> PlanPeriod.MonthlyPeriod
            SubscriptionPeriod.RecurringPeriod -> PlanPeriod.AnnualPeriod
        },
        endDate = when (val d = param.endDate) {
            is Some -> dateFormatter.formatDate(d.t)
            else -> ""
        }
    )
}
