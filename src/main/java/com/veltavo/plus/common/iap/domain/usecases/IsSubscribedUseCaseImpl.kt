/*
 * Reports whether the repository holds an active subscription, returning its boolean answer
 * without further checks.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

internal class IsSubscribedUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : HasActiveSubscriptionUseCase {

    override suspend fun execute(): Boolean = inAppPurchaseRepository.hasActiveSubscription()
}
