/*
 * Checks how awaiting no paused subscriptions reacts to the list use case's Single. A list holding
 * any Paused entry fails with the paused-subscription error, and a list without one, or an empty
 * list, completes. An unauthenticated error counts as a signed-out user and completes, while any
 * other error is passed through unchanged.
 */
package com.veltavo.luna.domain.usecases.subscriptions

import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentErrorCode
import io.reactivex.Single
import org.junit.Test

class SubscriptionPauseUseCaseTest {
    /**
     * Only the account status matters here, so every other field of the result is null.
     */
    private fun subscription(status: AccountStatus) =
        SubscriptionResult(status, null, null, null, null, null, null, null)

    private fun useCase(subscriptions: Single<List<SubscriptionResult>>) =
        SubscriptionPauseUseCase(object : SubscriptionListUseCase {
            override fun getSubscriptions() = subscriptions
        })

    @Test
    fun onePausedSubscriptionBlocksThePurchase() {
        // Grace alongside Paused still blocks: one paused entry is enough.
        useCase(Single.just(listOf(subscription(AccountStatus.Grace), subscription(AccountStatus.Paused("card", PaymentErrorCode.Declined)))))
            .awaitNoPausedSubscriptions().test()
            .assertError(PausedSubscriptionError.INSTANCE)
    }

    @Test
    fun noPausedSubscriptionOrASignedOutUserLetsItGoOn() {
        useCase(Single.just(listOf(subscription(AccountStatus.Cancelled)))).awaitNoPausedSubscriptions().test().assertComplete()
        useCase(Single.just(emptyList())).awaitNoPausedSubscriptions().test().assertComplete()
        val signedOut = LunaError.LunaUnauthenticatedError("no token", Throwable(), url = null, sonicCode = null)
        useCase(Single.error(signedOut)).awaitNoPausedSubscriptions().test().assertComplete()
        val other = IllegalStateException("server down")
        useCase(Single.error(other)).awaitNoPausedSubscriptions().test().assertError(other)
    }
}
