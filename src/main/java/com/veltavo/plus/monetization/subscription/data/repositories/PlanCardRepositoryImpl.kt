/*
 * Implements SubscriptionRepository by handing each call to SubscriptionRemoteSource inside
 * withContext on the IO dispatcher from CoroutineDispatchers, so the source's work runs there
 * whatever context the caller is in. No state is kept between calls, and each Result comes back
 * exactly as the source returned it.
 */
package com.veltavo.plus.monetization.subscription.data.repositories

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.monetization.subscription.data.datasources.SubscriptionRemoteSource
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository
import kotlinx.coroutines.withContext

internal class PlanCardRepositoryImpl(
    private val dispatcherProvider: CoroutineDispatchers,
    private val planCardDataSource: SubscriptionRemoteSource,
) : SubscriptionRepository {

    override suspend fun getSubscription(): Result<PlanCard> {
        // withContext suspends the caller until the block finishes and rethrows any exception the
        // source throws instead of wrapping it in a Result.
        return withContext(dispatcherProvider.getIO()) { planCardDataSource.getSubscription() }
    }

    override suspend fun updateSubscription(planCard: PlanCard): Result<Boolean> {
        return withContext(dispatcherProvider.getIO()) { planCardDataSource.purchase(planCard) }
    }

    override suspend fun getSubscriptions(): Result<List<PlanCard>> {
        // An empty product list from the source stays a successful Result.
        return withContext(dispatcherProvider.getIO()) { planCardDataSource.getProducts() }
    }

    override suspend fun restorePurchases(): Result<Boolean> {
        return withContext(dispatcherProvider.getIO()) { planCardDataSource.restorePurchases() }
    }

    override suspend fun clearSubscriptions(): Result<Boolean> {
        return withContext(dispatcherProvider.getIO()) { planCardDataSource.isSubscribed() }
    }

    override suspend fun updateSubscriptions(planCards: List<PlanCard>): Result<Boolean> {
        // The whole list goes to the source in one call rather than one call per card.
        return withContext(dispatcherProvider.getIO()) { planCardDataSource.verifyPurchases(planCards) }
    }
}
