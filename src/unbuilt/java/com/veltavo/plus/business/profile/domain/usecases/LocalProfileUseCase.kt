package com.veltavo.plus.business.profile.domain.usecases

import com.veltavo.plus.business.profile.domain.repository.ProfileRepository

class LocalProfileUseCase(private val repository: ProfileRepository) : HasProfilesUseCase {
    /**
     * Evaluated on each access straight from the repository, never stored.
     */
    override val hasProfiles: Boolean
        get() = repository.hasProfiles
}
