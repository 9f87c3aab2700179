/*
 * Suspending use case whose execute runs clearSubscriptions on the subscription repository and
 * passes its Boolean Result straight back to the caller.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository

class FetchPlanCardVisibility(private val planCardRepository: SubscriptionRepository) :
    SuspendUseCase<Result<Boolean>> {

    override suspend fun execute(): Result<Boolean> = planCardRepository.clearSubscriptions()
}
