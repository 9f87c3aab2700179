/*
 * Refreshes user data as one sequential Completable. The current user is fetched and cached in
 * UserSessionSource. Then the entitlement check and the partner attributes fetch run in turn, and
 * their values are discarded. Each step subscribes only after the previous one completes, so a
 * failure stops the chain.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.datasources.UserSessionSource
import com.veltavo.luna.data.login.ActiveSubscriptionStore
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionUseCase
import com.veltavo.plus.user.me.domain.models.domain.User
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class FetchAndStoreUserInformationUseCase(
    private val sonicRepository: SonicRepository,
    userPersistentDataSource: ActiveSubscriptionStore,
    private val checkUserEntitlementsUseCase: SubscriptionUseCase,
    private val getPartnerAttributesUseCase: GetPartnerAttributesUseCase,
    private val userCacheDataSource: UserSessionSource,
    sUserToUserMapper: UserMapper
) {

    private fun getUser(): Completable {
        return sonicRepository.getCurrentUser()
            .flatMapCompletable { storeUser(it) }
    }

    private fun storeUser(user: User): Completable {
        return Completable.fromAction { userCacheDataSource.setUser(user) }
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Completes when the Single succeeds and drops its value. An error still propagates.
     */
    private fun <T> Single<T>.toCompletable(): Completable = toObservable().ignoreElements()

    /**
     * Entry point for the use case
     *
     * Fetches and stores the user, then refreshes the entitlements and the partner attributes in sequence.
     * Errors are logged and passed on.
     */
    fun fetchAndStoreUserInformation(): Completable {
        // The andThen arguments are built right away: isSubscribed() and fetchPartnerAttributes()
        // are called when this method runs. They are subscribed to later, in order.
        return getUser()
            .andThen(checkUserEntitlementsUseCase.isSubscribed().toCompletable())
            .andThen(getPartnerAttributesUseCase.fetchPartnerAttributes().toCompletable())
            .doOnError { e -> logError(e) }
    }
}
