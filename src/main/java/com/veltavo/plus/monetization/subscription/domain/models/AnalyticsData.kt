/*
 * Immutable value holding seven plan and pricing descriptors, each kept as a String.
 */
package com.veltavo.plus.monetization.subscription.domain.models

data class AnalyticsData(
    val plan: String,
    val productId: String,
    val provider: String,
    val pricePlanId: String,
    val period: String,
    val price: String,
    val currency: String,
)
