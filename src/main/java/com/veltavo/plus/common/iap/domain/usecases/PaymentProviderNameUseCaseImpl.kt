/*
 * Returns the purchase token from the repository as a Result of String, forwarded unchanged on
 * success or failure.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

internal class PaymentProviderNameUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetPurchaseTokenUseCase {

    override suspend fun execute(): Result<String> = inAppPurchaseRepository.getPurchaseToken()
}
