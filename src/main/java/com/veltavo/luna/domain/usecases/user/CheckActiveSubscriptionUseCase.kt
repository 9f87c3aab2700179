/*
 * Turns the user's subscription list into a boolean and writes it to ActiveSubscriptionStore.
 * isUserAvailable fetches the list, maps it through hasActiveSubscription, recovers from
 * unauthenticated errors, then stores the result.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.luna.data.login.ActiveSubscriptionStore
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionListUseCase
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import io.reactivex.Single

class CheckActiveSubscriptionUseCase(
    private val userPersistentDataSource: ActiveSubscriptionStore,
    private val getUserSubscriptionsUseCase: SubscriptionListUseCase
) : UserStatusUseCase {

    /**
     * Returns true as soon as one entry has either status. An empty list gives false.
     */
    private fun hasActiveSubscription(subscriptions: List<SubscriptionResult>): Boolean {
        return subscriptions.any { it.status == AccountStatus.Inactive || it.status == AccountStatus.Pending }
    }

    /**
     * An unauthenticated LunaError becomes false, so the stream still succeeds. Any other error is
     * re-emitted unchanged.
     */
    private fun handleSubscriptionError(error: Throwable): Single<Boolean> {
        return when (error) {
            is LunaError.LunaUnauthenticatedError -> Single.just(false)
            else -> Single.error(error)
        }
    }

    private fun saveActiveSubscription(
        useCase: CheckActiveSubscriptionUseCase,
        hasActiveSubscription: Boolean
    ) {
        useCase.userPersistentDataSource.setActiveSubscription(hasActiveSubscription)
    }

    override fun isUserAvailable(): Single<Boolean> {
        // doOnSuccess comes after the error recovery. So a fallback false is stored too, while
        // other errors skip the store write.
        return getUserSubscriptionsUseCase
            .getSubscriptions()
            .map(::hasActiveSubscription)
            .onErrorResumeNext { error -> handleSubscriptionError(error) }
            .doOnSuccess { hasActiveSubscription -> saveActiveSubscription(this, hasActiveSubscription) }
    }
}
