/*
 * Checks the user's subscription list and returns a Completable that fails when any subscription's
 * status is Paused. The list is flattened and tested with any, and the resulting boolean becomes
 * either an error or a completion. An unauthenticated error is treated as completion, so
 * signed-out users pass; other errors propagate.
 */
package com.veltavo.luna.domain.usecases.subscriptions

import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Fails with [PausedSubscriptionError] if the user has a paused subscription.
 */
class SubscriptionPauseUseCase(
    private val getUserSubscriptionsUseCase: SubscriptionListUseCase
) {

    fun awaitNoPausedSubscriptions(): Completable {
        return getUserSubscriptionsUseCase.getSubscriptions()
            .flattenAsObservable { it }
            .any(Companion::isPaused)
            .flatMapCompletable(Companion::resumeOrComplete)
            .onErrorComplete(Companion::isUnauthenticatedError)
    }

    companion object {
        internal fun isPaused(subscription: SubscriptionResult): Boolean {
            return subscription.status is AccountStatus.Paused
        }

        private fun resumeOrComplete(pausedSubscription: Boolean): CompletableSource {
            return if (pausedSubscription) {
                // A fixed shared instance is emitted, so each failure carries the same error
                // object.
                Completable.error(PausedSubscriptionError.INSTANCE)
            } else {
                Completable.complete()
            }
        }

        private fun isUnauthenticatedError(error: Throwable): Boolean =
            (error is LunaError.LunaUnauthenticatedError)
    }
}
