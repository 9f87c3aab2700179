package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.monetization.status.domain.models.AccountStatus

/**
 * Use case to check whether any of the user's subscriptions is terminated.
 */
class TerminatedSubscriptionUseCase(private val userFeature: UserFeature) {

    /**
     * Emits true when at least one subscription is Cancelled; an empty list gives false.
     */
    fun observeHasTerminatedSubscription() =
        userFeature.getUserSubscriptions()
            .map { subscriptions ->
                subscriptions.any { subscription -> subscription.status == AccountStatus.Cancelled }
            }
}
