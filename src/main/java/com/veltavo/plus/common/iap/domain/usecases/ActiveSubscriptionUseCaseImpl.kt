/*
 * Returns the repository's current plan as a subscription entity, passing its Result through
 * unchanged, including any failure.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

internal class ActiveSubscriptionUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetPurchaseDetailsUseCase {

    override suspend fun execute(): Result<SubscriptionEntity> = inAppPurchaseRepository.getCurrentPlan()
}
