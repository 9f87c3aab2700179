/*
 * Carries out ProfileResetUseCase by telling the pending changes repository to flush its pending
 * changes, suspending until that call returns.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.PendingChangesRepository

class ResetAgeRestrictionUseCaseImpl(
    private val ageRestrictedProfileRepository: PendingChangesRepository
) : ProfileResetUseCase {
    override suspend fun execute() { ageRestrictedProfileRepository.flushPendingChanges() }
}
