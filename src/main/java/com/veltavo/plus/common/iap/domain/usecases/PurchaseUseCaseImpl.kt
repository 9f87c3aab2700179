package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

/**
 * Confirms a purchase by reading back the user's current plan.
 */
internal class PurchaseUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : ConfirmPurchaseUseCase {

    override suspend fun execute(): Result<Any> = inAppPurchaseRepository.getCurrentPlan()
}
