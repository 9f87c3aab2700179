/*
 * Reads the subscription state from the subscription repository and forwards its
 * SubscriptionPartner Result unchanged.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.SubscriptionPartner
import com.veltavo.plus.common.iap.domain.repositories.SubscriptionRepository

internal class SubscriptionPartnerUseCaseImpl(
    private val subscriptionPartnerRepository: SubscriptionRepository
) : PurchaseUseCase {

    /**
     * Its return type comes by inference from the private fetch it calls.
     */
    override suspend fun execute() = fetchSubscriptionPartner()

    private suspend fun fetchSubscriptionPartner(): Result<SubscriptionPartner> =
        subscriptionPartnerRepository.getSubscriptionState()
}
