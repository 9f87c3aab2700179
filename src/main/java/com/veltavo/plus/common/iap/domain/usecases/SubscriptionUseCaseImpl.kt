package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository

/**
 * Groups the user's subscriptions by payment provider (the partner), each with its product ids; a
 * failed read gives an empty map.
 */
internal class SubscriptionUseCaseImpl(
    private val inAppPurchaseRepository: PurchaseRepository
) : GetSubscriptionPartnersUseCase {

    override suspend fun execute(): Map<String, List<String>> =
        inAppPurchaseRepository.getPurchases().getOrDefault(emptyList())
            .groupBy({ it.paymentProviderName.orNull().orEmpty() }, { it.pricePlan.productId })
}
