/*
 * Fulfils PurchaseDetailsUseCase by returning the Result<PricePlan> from the injected
 * UserRepository's getUserProfile call, with no further processing.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.domain.repository.UserRepository

class PricePlanSelectionUseCase(private val pricePlanSelectionRepository: UserRepository) :
    PurchaseDetailsUseCase {

    override suspend fun getPurchaseDetails(): Result<PricePlan> = pricePlanSelectionRepository.getUserProfile()
}
