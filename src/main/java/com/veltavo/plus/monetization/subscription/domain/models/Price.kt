/*
 * Price data with amount and currency symbol kept as strings, not numbers.
 */
package com.veltavo.plus.monetization.subscription.domain.models

data class Price(
    val format: String,
    val period: String,
    val amount: String,
    val currencySymbol: String,
    val platformFormattedPrice: String
)
