/*
 * Answers the ProfileLimitUseCase limit check by reporting whether the pending changes repository
 * holds pending changes, suspending for that lookup.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.PendingChangesRepository

class IsAgeRestrictedUseCaseImpl(
    private val ageRestrictedProfileRepository: PendingChangesRepository
) : ProfileLimitUseCase {
    override suspend fun hasReachedLimit() = ageRestrictedProfileRepository.hasPendingChanges()
}
