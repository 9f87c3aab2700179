/*
 * Turns an ISO 8601 period into a BillingOption: only "P1M" and "P1Y" give monthly and annual;
 * null or any other string, such as "P3M", gives lifetime.
 */
package com.veltavo.luna.billing.mappers

import com.veltavo.luna.billing.models.BillingOption
import com.veltavo.plus.kotlin.mapper.Mapper

class SubscriptionPeriodMapper : Mapper<String?, BillingOption> {

    // Maps an ISO 8601 period such as "P1M" or "P1Y"
    override fun map(period: String?): BillingOption = when (period) {
        "P1M" -> BillingOption.MonthlyBillingOption.INSTANCE
        "P1Y" -> BillingOption.AnnualBillingOption.INSTANCE
        else -> BillingOption.LifetimeBillingOption.INSTANCE
    }
}
