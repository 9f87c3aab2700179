package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.IapRepository

/**
 * Declares no members of its own; the class only binds the repository to
 * HasExpiredSubscriptionUseCase.
 */
class PlanManagementUseCase(
    private val planManagementRepository: IapRepository
) : HasExpiredSubscriptionUseCase
