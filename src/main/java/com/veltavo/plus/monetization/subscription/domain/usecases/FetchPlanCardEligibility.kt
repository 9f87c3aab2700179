/*
 * Suspending use case whose execute runs restorePurchases on the subscription repository and
 * returns that Boolean Result untouched, with no checks of its own.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository

class FetchPlanCardEligibility(private val planCardRepository: SubscriptionRepository) :
    SuspendUseCase<Result<Boolean>> {

    override suspend fun execute(): Result<Boolean> = planCardRepository.restorePurchases()
}
