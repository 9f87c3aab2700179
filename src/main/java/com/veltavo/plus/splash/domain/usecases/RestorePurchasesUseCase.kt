/*
 * Completes the splash step by asking the purchase event repository to restore purchases; any
 * exception thrown by restore reaches the caller.
 */
package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.PurchaseEventRepository

/**
 * This class is responsible for restoring purchases
 */
class RestorePurchasesUseCase(private val purchaseRepository: PurchaseEventRepository) : SplashCompleteUseCase {
    override suspend fun completeSplash() {
        purchaseRepository.restore()
    }
}
