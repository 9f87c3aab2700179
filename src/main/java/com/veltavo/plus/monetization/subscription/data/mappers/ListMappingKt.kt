/*
 * Null-tolerant list helpers that map each element in order and keep only results passing the
 * filter. A null receiver yields an empty list.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.domain.SuspendParamUseCase
import com.veltavo.plus.kotlin.mapper.Mapper

internal fun <InputType, ReturnType> List<InputType>?.mapAndFilter(
    mapper: Mapper<InputType, ReturnType>,
    filter: (ReturnType) -> Boolean = { true }
): List<ReturnType> {
    return this?.let { list ->
        val result = ArrayList<ReturnType>()
        list.forEach {
            val outputInstance = mapper.map(it)
            // The filter sees the mapped value, so the mapper runs on every element, including
            // ones that are then discarded.
            if (filter(outputInstance)) {
                result.add(outputInstance)
            }
        }
        result
    } ?: ArrayList()
}

internal suspend fun <InputType, OutputType> List<InputType>?.mapAndFilterAsync(
    pricePlans: List<PricePlan>,
    useCase: SuspendParamUseCase<Pair<InputType, List<PricePlan>>, OutputType>,
    filter: (OutputType) -> Boolean = { true }
): List<OutputType> {
    val result = ArrayList<OutputType>()
    this?.forEach {
        // Calls run one after another in the calling coroutine, and each one receives the same
        // full price plan list.
        val outputInstance = useCase.execute(Pair(it, pricePlans))
        if (filter(outputInstance)) {
            result.add(outputInstance)
        }
    }
    return result
}
