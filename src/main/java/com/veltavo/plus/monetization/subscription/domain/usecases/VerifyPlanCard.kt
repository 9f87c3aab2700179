package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendMapperUseCase
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository

class VerifyPlanCard(private val planCardRepository: SubscriptionRepository) :
    SuspendMapperUseCase<PlanCard, Result<Boolean>> {

    /**
     * Hands the single PlanCard to updateSubscription and returns its Result without catching or
     * mapping errors.
     */
    override suspend fun execute(planCard: PlanCard): Result<Boolean> =
        planCardRepository.updateSubscription(planCard)
}
