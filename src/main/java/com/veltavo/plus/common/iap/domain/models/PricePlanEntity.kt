/*
 * Describes one purchasable plan: a display price string beside a numeric amount, an optional
 * currency, and whether it is billed once or recurring.
 */
package com.veltavo.plus.common.iap.domain.models

import java.util.Currency

data class PricePlanEntity(
    val id: String,
    val name: String,
    val description: String,
    val price: String,
    val priceAmount: Double,
    val productId: String,
    val period: SubscriptionPeriod,
    val currency: arrow.core.Option<Currency>,
    val storeId: String
) {
    sealed interface SubscriptionPeriod {
        object OneTimePeriod : SubscriptionPeriod
        object RecurringPeriod : SubscriptionPeriod
    }
}
