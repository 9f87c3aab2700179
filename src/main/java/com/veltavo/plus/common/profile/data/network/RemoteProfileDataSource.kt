/*
 * Exposes ProfileManager's Rx profile calls as suspend functions returning Result: each call
 * awaits the Rx source inside runSuspendCatching, together with a Throwable-to-Throwable function.
 */
package com.veltavo.plus.common.profile.data.network

import com.veltavo.luna.features.ProfileManager
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.common.profile.data.mappers.toProfileError
import kotlinx.coroutines.rx2.await

class RemoteProfileDataSource(
    private val profileFeature: ProfileManager,
) : ProfileNetworkService {
    /**
     * Paired with ErrorMappingFunction, which passes a throwable to toProfileError.
     */
    override suspend fun updateProfile(pin: String, name: String): Result<Unit> = runSuspendCatching({
        profileFeature
            .updateProfile(pin, name)
            .await()
    }, ErrorMappingFunction)

    /**
     * Unlike updateProfile, this uses ExceptionWrapper, so no 403-to-InvalidPin mapping happens
     * here.
     */
    override suspend fun fetchProfile(forceFetch: Boolean): Result<LegacyProfile> = runSuspendCatching({
        profileFeature
            .getSelectedProfileWithFlag(forceFetch)
            .await()
    }, ExceptionWrapper)

    private object ErrorMappingFunction : Function1<Throwable, Throwable> {
        override fun invoke(throwable: Throwable): Throwable = throwable.toProfileError()
    }

    private object ExceptionWrapper : Function1<Throwable, Throwable> {
        /**
         * Keeps the original as the cause of a plain Exception.
         */
        override fun invoke(throwable: Throwable): Throwable = Exception(throwable)
    }
}
