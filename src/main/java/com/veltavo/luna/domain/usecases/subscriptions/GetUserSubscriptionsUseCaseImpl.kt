/*
 * Fetches the user's subscriptions and converts each one with subscriptionMapper, emitting the
 * converted list as a single Single.
 */
package com.veltavo.luna.domain.usecases.subscriptions

import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.subscriptionMapper
import com.veltavo.sonicclient.model.SSubscription
import io.reactivex.Single

internal class GetUserSubscriptionsUseCaseImpl(
    private val sonicRepository: SonicRepository
) : SubscriptionListUseCase {
    override fun getSubscriptions(): Single<List<SubscriptionResult>> {
        // Flattening to an Observable and collecting with toList keeps the original order. An
        // empty list emits an empty list, and an error from the fetch or the mapper fails the
        // Single.
        return sonicRepository.getSubscriptions()
            .flattenAsObservable { it }
            .map { mapSubscription(it) }
            .toList()
    }

    private fun mapSubscription(subscription: SSubscription): SubscriptionResult {
        return subscriptionMapper.invoke(subscription)
    }
}
