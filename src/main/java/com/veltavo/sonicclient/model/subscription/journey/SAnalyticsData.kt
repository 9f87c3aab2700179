/*
 * Holds seven optional plan and pricing strings as a plain data class, each defaulting to null.
 */
package com.veltavo.sonicclient.model.subscription.journey

data class SAnalyticsData(
    val plan: String? = null,
    val productId: String? = null,
    val provider: String? = null,
    val pricePlanId: String? = null,
    val period: String? = null,
    val price: String? = null,
    val currency: String? = null
)
