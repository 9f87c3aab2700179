/*
 * Suspending use case that unpacks StartSubscriptionParams and passes planProvider and
 * subscriptionId, in that order, to fetchPlan on the details repository, returning its nullable
 * Subscription Result.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendMapperUseCase
import com.veltavo.plus.monetization.subscription.domain.models.Subscription
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionDetailsRepository

class StartSubscription(private val repository: SubscriptionDetailsRepository) :
    SuspendMapperUseCase<StartSubscriptionParams, Result<Subscription?>> {
    /**
     * A subscriptionId left at its null default is forwarded as null, not replaced.
     */
    override suspend fun execute(params: StartSubscriptionParams): Result<Subscription?> =
        repository.fetchPlan(params.planProvider, params.subscriptionId)
}
