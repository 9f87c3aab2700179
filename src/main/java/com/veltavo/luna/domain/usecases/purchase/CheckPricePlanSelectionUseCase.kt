/*
 * Refreshing purchases here only clears the stored user in the user repository, as a suspending
 * call.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.domain.repository.UserRepository

class CheckPricePlanSelectionUseCase(private val pricePlanSelectionRepository: UserRepository) : PurchaseRefreshUseCase {

    override suspend fun refreshPurchases() {
        pricePlanSelectionRepository.clearUser()
    }
}
