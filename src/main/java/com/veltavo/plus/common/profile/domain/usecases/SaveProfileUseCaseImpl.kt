/*
 * Implements SaveProfileUseCase by passing the given Profile straight to the repository's
 * saveProfile and returning whatever that call returns, with no checks or mapping.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository

class SaveProfileUseCaseImpl(
    private val profileRepository: ProfileRepository
) : SaveProfileUseCase {
    override fun execute(
        profileData: Profile
    ) = profileRepository.saveProfile(profileData)
}
