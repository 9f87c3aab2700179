/*
 * Input for StartSubscription, where subscriptionId defaults to null when only planProvider is
 * given.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

data class StartSubscriptionParams(
    val planProvider: String,
    val subscriptionId: String? = null
)
