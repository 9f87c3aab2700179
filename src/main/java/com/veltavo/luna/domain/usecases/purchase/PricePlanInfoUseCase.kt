/*
 * Answers purchase-info requests by returning the Result<Product> from the injected
 * UserRepository's getUserAttributes call as is.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.domain.repository.UserRepository

class PricePlanInfoUseCase(private val pricePlanSelectionRepository: UserRepository) :
    PurchaseInfoUseCase {

    override suspend fun getPurchaseInfo(): Result<Product> = pricePlanSelectionRepository.getUserAttributes()
}
