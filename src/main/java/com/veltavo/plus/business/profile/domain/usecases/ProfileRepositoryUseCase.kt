package com.veltavo.plus.business.profile.domain.usecases

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.business.profile.domain.repository.ProfileCacheRepository

class ProfileRepositoryUseCase(private val repository: ProfileCacheRepository) : GetProfileUseCase {

    /**
     * Read through on every call and not cached here, so it reflects the repository's current
     * active profile or its failure.
     */
    override suspend fun execute(): Result<Profile> = repository.getActiveProfile()
}
