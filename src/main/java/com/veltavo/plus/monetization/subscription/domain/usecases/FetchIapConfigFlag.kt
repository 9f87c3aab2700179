/*
 * Suspending use case that returns the Boolean from the repository's hasActiveSubscription call
 * unchanged, keeping no state and adding no error handling.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.monetization.subscription.domain.repository.PurchaseTokenRepository

class FetchIapConfigFlag(private val iapConfigRepository: PurchaseTokenRepository) :
    SuspendUseCase<Boolean> {

    override suspend fun execute(): Boolean = iapConfigRepository.hasActiveSubscription()
}
