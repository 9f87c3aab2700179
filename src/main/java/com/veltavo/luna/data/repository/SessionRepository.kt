/*
 * Implements account operations by delegating to the Sonic repository and a local token cache.
 * Reading the current user returns a Result. A profile switch first calls the remote switch and
 * then records the new selected profile on the stored user. Clearing the account only removes the
 * persisted user token.
 */
package com.veltavo.luna.data.repository

import arrow.core.Some
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.data.network.transformers.runSuspendCatching
import com.veltavo.luna.domain.repository.AccountRepository
import com.veltavo.plus.user.me.domain.models.domain.User
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking

/**
 * Session Repository
 *
 * @property loginPersistentDataSource Local persistence data source for auth token.
 * @property sonicRepository Sonic client
 */
class SessionRepository(
    private val loginPersistentDataSource: PageCache,
    private val sonicRepository: SonicRepository
) : AccountRepository {

    /**
     * Awaits the Rx current-user source inside runSuspendCatching, so the caller receives the
     * outcome as a Result.
     */
    override suspend fun getUserAccount(): Result<User> {
        return runSuspendCatching {
            sonicRepository.getCurrentUser().await()
        }
    }

    /**
     * getProfileId is read when this Completable is built, not when it is subscribed; andThen
     * subscribes to the local update only after switchProfile completes without error.
     */
    override fun updateAccount(profileId: String, accountId: String?): Completable {
        return sonicRepository.switchProfile(sonicRepository.getProfileId(), profileId, accountId)
            .andThen(Completable.fromAction { switchProfileWorker(profileId) })
    }

    override fun observeAccountId(): Observable<String> {
        return sonicRepository.observeProfileId()
    }

    /**
     * fromAction delays token removal until subscription, so calling this method alone removes
     * nothing.
     */
    override fun clearAccount(): Completable {
        return Completable.fromAction {
            removeTokenAction()
        }
    }

    // Stores the newly selected profile id on the current user, if one can be loaded.
    private fun switchProfileWorker(profileId: String) =
        runBlocking {
            // runBlocking makes the thread running the Completable's action wait until updateMe
            // finishes; the copy changes only selectedProfileId and keeps every other field.
            sonicRepository.getMe().getOrNull()?.let {
                sonicRepository.updateMe(
                    it.copy(
                        selectedProfileId = Some(profileId)
                    )
                )
            }
        }

    private fun removeTokenAction() {
        loginPersistentDataSource.clearUserToken()
    }
}
