package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagUseCase
import io.reactivex.Single

/**
 * Applies PIN restriction processing to profiles.
 *
 * - Only applies PIN restrictions when the feature flag is enabled
 * - Preserves all other profile properties
 */
class ProfilesPinRestrictionUseCase(
    private val profileUseCase: LunaProfileDataSource,
    private val isPinRestrictionEnabled: FeatureFlagUseCase
) : GetProfilesUseCase {

    /**
     * Gets all profiles with PIN restriction applied based on feature flag.
     *
     * @return Stream that emits list of all profiles with transformed pinRestricted values
     */
    override operator fun invoke(): Single<List<Profile>> {
        // Profile order and count are kept; only pinRestricted changes per item.
        return profileUseCase.getProfiles()
            .map { profileDataList ->
                profileDataList.map { profileData ->
                    applyPinRestriction(profileData)
                }
            }
    }

    /**
     * Applies PIN restriction logic to a single profile.
     *
     * - If feature flag is enabled: pinRestricted is true only when the profile's value is true
     * - If feature flag is disabled: Forces pinRestricted to null
     *
     * @param profileData The profile data from Luna
     * @return Profile with transformed pinRestricted value
     */
    private fun applyPinRestriction(profileData: Profile): Profile {
        // A null from the API is treated as false here.
        val fromApiPinRestricted = profileData.pinRestricted == true

        // The flag is read separately for each profile.
        return profileData.copy(
            pinRestricted = if (!isPinRestrictionEnabled()) {
                null
            } else {
                // With the flag on, the result is never null: for example, null becomes false and
                // true stays true.
                fromApiPinRestricted
            },
        )
    }

}
