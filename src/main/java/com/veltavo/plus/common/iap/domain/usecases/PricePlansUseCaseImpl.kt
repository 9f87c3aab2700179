/*
 * Fetches the list of available price plans from the repository; success, failure and an empty
 * list all pass through unchanged.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.PricePlanEntity
import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

internal class PricePlansUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetPricePlansUseCase {

    override suspend fun execute(): Result<List<PricePlanEntity>> = inAppPurchaseRepository.getPricePlans()
}
