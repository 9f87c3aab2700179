/*
 * Suspending use case that forwards getSubscription from the subscription repository. A successful
 * Result may still hold null, so callers must handle both a failure and a missing PlanCard.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository

class FetchPlanCard(private val planCardRepository: SubscriptionRepository) :
    SuspendUseCase<Result<PlanCard?>> {

    override suspend fun execute(): Result<PlanCard?> = planCardRepository.getSubscription()
}
