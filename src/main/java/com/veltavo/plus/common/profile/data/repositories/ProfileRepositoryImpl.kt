/*
 * Bridges profile operations between domain models and Rx-based features. Saving maps the domain
 * profile to and from the legacy model around the profile manager. Switching profiles calls the
 * network service and, on success, stores the new id in the user feature, which observeProfileId
 * and getCurrentProfileId read back.
 */
package com.veltavo.plus.common.profile.data.repositories

import com.veltavo.luna.features.ProfileManager
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.common.profile.data.mappers.ProfileMappers
import com.veltavo.plus.common.profile.data.network.ProfileNetworkService
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl(
    private val profileDataSource: ProfileNetworkService,
    private val profileFeature: ProfileManager,
    private val userFeature: UserFeature,
    private val dispatcherProvider: CoroutineDispatchers
) : ProfileRepository {

    /**
     * The domain profile becomes a legacy profile for the manager, and each emitted result is
     * mapped back to a domain profile.
     */
    override fun saveProfile(profileData: Profile): Single<Profile> =
        profileFeature
            .updateProfile(ProfileMappers.toLegacyProfile(profileData))
            .map { ProfileMappers.toDomainProfile(it) }

    override suspend fun updateProfile(profileId: String, password: String?): Result<Unit> {
        val currentProfileIdResult = getCurrentProfileId()
        // The network call is skipped only when this profile is already current and no password is
        // given. A non-empty password always sends the request.
        if (profileId == currentProfileIdResult && password.isNullOrEmpty()) {
            return Result.success(Unit)
        }
        return withContext(dispatcherProvider.io) {
            profileDataSource.updateProfile(profileId, password).onSuccess {
                // A failure to store the current profile id does not change the returned result
                runCatching {
                    userFeature.setCurrentProfileId(profileId).await()
                }
            }
        }
    }

    /**
     * Adapts the Rx source to a Flow, so ids arrive as the user feature emits them.
     */
    override fun observeProfileId(): Flow<String> = userFeature.observeProfileId().asFlow()

    /**
     * Runs on the IO dispatcher. A null id never equals the non-null profileId in updateProfile,
     * so that request goes ahead.
     */
    suspend fun getCurrentProfileId(): String? = withContext(dispatcherProvider.io) {
        userFeature.getCurrentProfileId()
    }
}
