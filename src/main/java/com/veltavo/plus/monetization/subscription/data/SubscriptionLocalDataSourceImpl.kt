/*
 * Keeps subscription state in memory as a SubscriptionRemoteSource: one purchased plan and one
 * product list, each null until it is set. Every write returns success true, and each read fails
 * while its field is null.
 */
package com.veltavo.plus.monetization.subscription.data

import com.veltavo.plus.monetization.subscription.data.datasources.SubscriptionRemoteSource
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.exceptions.SubscriptionErrorException
import com.veltavo.plus.monetization.subscription.domain.models.exceptions.SubscriptionStateException

class SubscriptionLocalDataSourceImpl : SubscriptionRemoteSource {
    /**
     * Set by purchase and read by getSubscription, which fails with SubscriptionErrorException
     * until purchase has run.
     */
    private var subscription: PlanCard? = null
    /**
     * Set by verifyPurchases and read by getProducts, which fails with SubscriptionStateException
     * until verifyPurchases has stored a list; an empty list still counts as success.
     */
    private var subscriptions: List<PlanCard>? = null

    override suspend fun getSubscription(): Result<PlanCard> {
        return subscription?.let { planCard ->
            Result.success(planCard)
        } ?: Result.failure(SubscriptionErrorException())
    }

    override suspend fun purchase(planCard: PlanCard): Result<Boolean> {
        subscription = planCard
        return Result.success(true)
    }

    override suspend fun getProducts(): Result<List<PlanCard>> {
        return subscriptions?.let { planCards ->
            Result.success(planCards)
        } ?: Result.failure(SubscriptionStateException())
    }

    override suspend fun restorePurchases(): Result<Boolean> {
        subscriptions = null
        return Result.success(true)
    }

    override suspend fun isSubscribed(): Result<Boolean> {
        subscription = null
        return Result.success(true)
    }

    override suspend fun verifyPurchases(planCards: List<PlanCard>): Result<Boolean> {
        subscriptions = planCards
        return Result.success(true)
    }
}
