package com.veltavo.plus.domain.usecases

import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel
import com.veltavo.plus.common.profile.domain.repositories.ActiveProfileRepository

/**
 * A use case to read from the Current Active Profile without observables
 */
class GetProfileUseCase2(private val repository: ActiveProfileRepository) : GetProfileUseCase {
    /**
     * Fetches the current Active profile data, if any.
     */
    override suspend operator fun invoke(): Result<ContentRestrictionLevel> = repository.fetchActiveProfile()
}
