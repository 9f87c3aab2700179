/*
 * Reads the repository's active plan as a subscription entity and forwards the Result unchanged;
 * no filtering by status happens here.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

internal class SubscriptionDetailsUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetPurchaseUseCase {

    override suspend fun execute(): Result<SubscriptionEntity> = inAppPurchaseRepository.getActivePlan()
}
