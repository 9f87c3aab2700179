package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.IapRepository

/**
 * Answers whether the user has an expired subscription that can be restarted.
 */
class PlanManagementUseCase(
    private val planManagementRepository: IapRepository
) : HasExpiredSubscriptionUseCase {

    override suspend fun execute(): Boolean = planManagementRepository.hasExpiredSubscription()
}
