/*
 * A decimal amount in whole currency units, its currency, and the store's formatted price text.
 */
package com.veltavo.luna.billing.models

import java.util.Currency

data class Price(
    val amount: Double,
    val currency: Currency,
    val formattedPrice: String
)
