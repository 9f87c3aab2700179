/*
 * Suspending use case that returns the repository's getPurchaseToken Result as is, without
 * catching, retrying or mapping a failure.
 */
package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.monetization.subscription.domain.repository.PurchaseTokenRepository

class FetchIapConfigValue(private val iapConfigRepository: PurchaseTokenRepository) :
    SuspendUseCase<Result<String>> {

    override suspend fun execute(): Result<String> = iapConfigRepository.getPurchaseToken()
}
