/*
 * Builds the manage-plan mapper from fakes that answer at once: the entitlement flag, a partner
 * named Partner TV, a fixed account URL, two purchase lookups that always fail, a plan mapper that
 * throws if called, and the in-app purchase flag. processAction is run for a given subscription
 * state, and its result is unwrapped to a display state, or to null if empty. Unconfined
 * dispatchers let runBlocking drive the whole call on the test thread.
 */
package com.veltavo.plus.managesubscription.presentation.mappers

import arrow.core.None
import com.veltavo.plus.common.config.urls.domain.usecases.GetLegalUrlUseCase
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.models.SubscriptionPartner
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseDetailsUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.common.iap.domain.usecases.PurchaseUseCase
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState
import com.veltavo.plus.presentation.models.SubscriptionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The manage-plan screen picks what to show from the purchase flag, the entitlement and the store's answers. */
class ManageSubscriptionMapper2Test {
    /**
     * Both purchase lookups return this failure, so any path that wants stored plan details has to
     * do without them.
     */
    private val noPlan = Result.failure<SubscriptionEntity>(IllegalStateException("no plan"))

    private fun mapper(iapEnabled: Boolean, entitled: Boolean) = ManageSubscriptionMapper2(
        object : CoroutineDispatchers {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getMain() = Dispatchers.Unconfined
            override fun getSingleThreaded() = Dispatchers.Unconfined
        },
        object : UserBooleanUseCase { override suspend fun invoke() = Result.success(entitled) },
        object : PurchaseUseCase { override suspend fun execute() = Result.success(SubscriptionPartner("Partner TV")) },
        object : GetLegalUrlUseCase { override suspend fun execute() = Result.success("https://account.example/manage") },
        object : GetPurchaseDetailsUseCase { override suspend fun execute() = noPlan },
        object : GetPurchaseUseCase { override suspend fun execute() = noPlan },
        ManageSubscriptionMapper { error("no plan to map") },
        object : HasActiveSubscriptionUseCase { override suspend fun execute() = iapEnabled },
    )

    /**
     * orNull turns an empty result into null, which fails the equality checks below.
     */
    private fun map(iapEnabled: Boolean, entitled: Boolean, state: SubscriptionState) =
        runBlocking { mapper(iapEnabled, entitled).processAction(state).orNull() }

    @Test
    fun `without in-app purchase every state shows purchase not allowed with the account URL`() {
        // With the in-app purchase flag off, even an entitled user in the loading state gets the
        // not-allowed screen, carrying the legal URL use case's address.
        assertEquals(
            DisplayState.DisplayPurchaseNotAllowed("https://account.example/manage"),
            map(iapEnabled = false, entitled = true, state = SubscriptionState.Loading)
        )
    }

    @Test
    fun `loading shows the partner of an entitled user and an error for one who is not`() {
        // With the flag on and the state loading, entitlement decides the outcome: true gives the
        // partner from the purchase use case, false gives the error state.
        assertEquals(DisplayState.DisplayPartnerSubscription("Partner TV"), map(true, true, SubscriptionState.Loading))
        assertEquals(DisplayState.DisplayError, map(true, false, SubscriptionState.Loading))
    }

    @Test
    fun `an Amazon plan whose details cannot be read still shows the Amazon screen without details`() {
        // The Amazon state keeps its provider name and gets None for the details that could not be
        // read.
        assertEquals(
            DisplayState.DisplayAmazonSubscription("Amazon", None),
            map(true, true, SubscriptionState.AmazonProvider("Amazon"))
        )
    }
}
