/*
 * Returns a single price plan by asking the repository for its purchase, forwarding the Result
 * exactly as the repository gives it.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.PricePlanEntity
import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

internal class SinglePricePlanUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetCurrentPricePlanUseCase {

    override suspend fun execute(): Result<PricePlanEntity> = inAppPurchaseRepository.getPurchase()
}
