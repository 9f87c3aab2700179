/*
 * Switches profile by updating the account with the profile id and an optional PIN; Timber logs an
 * info line on completion and the error text on failure, while the error still reaches the
 * subscriber.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.domain.repository.AccountRepository
import io.reactivex.Completable
import timber.log.Timber

internal class ProfileSwitchUseCase(private val userRepository: AccountRepository) : ProfileUseCase {

    override fun updateProfile(profileId: String, pinInput: String?): Completable = userRepository
            .updateAccount(profileId, pinInput)
            .doOnComplete { logSwitchProfile(profileId) }
            .doOnError { logError(it) }

    companion object {
        private fun logSwitchProfile(profileId: String) {
            Timber.i("Switch profile to $profileId")
        }

        private fun logError(e: Throwable) {
            Timber.e(e.toString())
        }
    }
}
