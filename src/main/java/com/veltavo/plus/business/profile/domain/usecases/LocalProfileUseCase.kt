package com.veltavo.plus.business.profile.domain.usecases

import com.veltavo.plus.business.profile.domain.repository.ProfileRepository

class LocalProfileUseCase(private val repository: ProfileRepository) : HasProfilesUseCase {
    /**
     * Evaluated on each call straight from the repository, never stored.
     */
    override suspend fun execute(): Boolean = repository.hasProfiles()
}
