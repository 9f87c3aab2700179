/*
 * Suspending use case that hands the whole PlanCard list to updateSubscriptions in one call and
 * returns its single Boolean Result without catching or mapping errors.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendMapperUseCase
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository

class VerifyPlanCards(private val planCardRepository: SubscriptionRepository) :
    SuspendMapperUseCase<List<PlanCard>, Result<Boolean>> {

    /**
     * An empty list is passed through as is, since no size check is made here.
     */
    override suspend fun execute(planCards: List<PlanCard>): Result<Boolean> =
        planCardRepository.updateSubscriptions(planCards)
}
