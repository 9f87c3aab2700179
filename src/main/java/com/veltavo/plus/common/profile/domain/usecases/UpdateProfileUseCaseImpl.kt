/*
 * Implements ProfileUpdateUseCase by forwarding the profile id and avatar URL, both possibly null,
 * to the repository and returning its Result unchanged.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository

class UpdateProfileUseCaseImpl(
    private val profileRepository: ProfileRepository
) : ProfileUpdateUseCase {
    override suspend fun updateProfile(
        profileId: String?,
        avatarUrl: String?
    ): Result<Unit> = profileRepository.updateProfile(profileId, avatarUrl)
}
