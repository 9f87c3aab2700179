package com.veltavo.plus.business.profile.domain.usecases

import com.veltavo.plus.business.profile.domain.repository.ProfileCacheRepository

class ProfileRepositoryUseCase(private val repository: ProfileCacheRepository) : GetProfileUseCase {

    /**
     * Read through on every access and not cached here, so it reflects the repository's current
     * active profile or null.
     */
    override val activeProfileIdLive: Long?
        get() = repository.activeProfileIdLive
}
