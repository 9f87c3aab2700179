package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

/**
 * The body is empty, so this class relies on defaults in GetSubscriptionPartnersUseCase.
 */
internal class SubscriptionUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetSubscriptionPartnersUseCase {

}
