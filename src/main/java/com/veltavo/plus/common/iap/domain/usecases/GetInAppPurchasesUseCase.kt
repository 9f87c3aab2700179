/*
 * Exposes the purchase repository's purchase list as a use case, passing its Result through
 * unchanged so failures reach the caller as they are.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

class GetInAppPurchasesUseCase(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetPurchasesUseCase {
    override suspend fun execute(): Result<List<SubscriptionEntity>> {
        return inAppPurchaseRepository.getPurchases()
    }
}
