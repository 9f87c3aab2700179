package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository

/**
 * Implementation of the profile use cases.
 */
class ProfileUseCaseImpl (
    private val profileRepository: ProfileRepository
) : ProfileUseCaseMarker
