/*
 * Executing saves the given user id in the user repository as a suspending call; nothing else
 * happens.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.domain.repository.UserRepository

class SavePricePlanSelectionUseCase(private val pricePlanSelectionRepository: UserRepository) : PurchaseActionUseCase {

    override suspend fun execute(userId: String) {
        pricePlanSelectionRepository.saveUserId(userId)
    }

}
