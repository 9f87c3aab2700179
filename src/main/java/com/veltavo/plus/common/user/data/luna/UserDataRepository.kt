package com.veltavo.plus.common.user.data.luna

import arrow.core.None
import arrow.core.Some
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.common.user.domain.models.UserException
import com.veltavo.plus.user.me.domain.models.domain.User
import kotlinx.coroutines.rx2.await

/**
 * Handles fetching data from Luna's user, purchase and login features.
 */
internal class UserDataRepository(
    private val userFeature: UserFeature,
    private val purchaseFeature: PurchaseFeature,
    private val authFeature: LoginFeature,
) : LunaUserDataSource {

    /**
     * Errors reach the caller wrapped in a new Exception, with the original as its cause.
     */
    override suspend fun checkLinked(): Result<Boolean> = runSuspendCatching(
        { purchaseFeature.observeIsPurchased().await() },
        WrapThrowableMapper,
    )

    override suspend fun checkSubscribed(): Result<Boolean> = runSuspendCatching(
        { userFeature.observeIsSubscribed().await() },
        ExceptionWrappingMapper,
    )

    /**
     * The profile Result is returned as is, with no error mapping.
     */
    override suspend fun fetchUserProfile(): Result<User> = userFeature.getUserProfile()

    override suspend fun fetchUserToken(): Result<String> = runSuspendCatching(
        { userFeature.getUserToken() },
        ReturnThrowableMapper,
    )

    // True only when the profile reports the user in the EU and the login state is logged in.
    override suspend fun isLoggedIn(): Boolean {
        // A failed profile fetch yields null here, so it counts as not in the EU rather than as an
        // error.
        val userProfile = userFeature.getUserProfile().getOrNull()
        val isCurrentlyInEu = userProfile?.currentlyLocatedInEU?.orNull() == true
        // Short-circuits, so the login state is read only when the user is in the EU.
        return isCurrentlyInEu && authFeature.getUserLoginState().isOn()
    }

    override suspend fun fetchAccountId(): Result<String> = runSuspendCatching(
        {
            // A profile failure rethrows here and is caught by runSuspendCatching. An absent
            // territory becomes UserException.
            when (val result = userFeature.getUserProfile().getOrThrow().currentLocationTerritory) {
                is Some -> result.t
                is None -> throw UserException()
            }
        },
        ForwardThrowableMapper,
    )

    override suspend fun fetchSessionId(): Result<String> {
        val sessionId = userFeature.getUserToken()
        // The stored login token serves as the session id; an empty one counts as missing and
        // falls back to waiting for the next signed-in user id.
        return if (sessionId.isNotEmpty()) {
            Result.success(sessionId)
        } else {
            runSuspendCatching(
                { userFeature.observeUserId().firstOrError().await() },
                PassThroughThrowableMapper,
            )
        }
    }
}
