/*
 * Builds a PricePlanSummary from a price plan entity. Name, description and price are copied field
 * for field, and the period is turned into a duration.
 */
package com.veltavo.plus.presentation.mappers

import com.veltavo.plus.common.iap.domain.models.PricePlanEntity
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity.Period.OneTimePeriod
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity.Period.RecurringPeriod
import com.veltavo.plus.presentation.models.PricePlanSummary
import com.veltavo.plus.presentation.models.PricePlanSummary.PeriodDuration.PricePlanMonthly
import com.veltavo.plus.presentation.models.PricePlanSummary.PeriodDuration.PricePlanYearly

/**
 * Maps Price plan entity domain type to model data
 *
 */
class IapEntityToModelMapper {
    fun map(entity: PricePlanEntity): PricePlanSummary {
        return PricePlanSummary(
            name = entity.name,
            description = entity.description,
            price = entity.price,
            pricePlanPeriodDuration = when (entity.period) {
                OneTimePeriod -> PricePlanMonthly
                RecurringPeriod -> PricePlanYearly
            }
        )
    }
}
