/*
 * Suspending use case that returns the PlanCard list from getSubscriptions unchanged. An empty
 * list or a failure comes back exactly as the repository produced it.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository

class FetchPlanCards(private val planCardRepository: SubscriptionRepository) :
    SuspendUseCase<Result<List<PlanCard>>> {

    override suspend fun execute(): Result<List<PlanCard>> = planCardRepository.getSubscriptions()
}
