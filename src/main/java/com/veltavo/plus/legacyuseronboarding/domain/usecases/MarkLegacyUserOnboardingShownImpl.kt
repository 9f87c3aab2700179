/*
 * Implements the mark-seen use case with one call to the repository's markOnboardingSeen,
 * discarding any result and returning Unit.
 */
package com.veltavo.plus.legacyuseronboarding.domain.usecases

import com.veltavo.plus.legacyuseronboarding.domain.repositories.OnboardingRepository

class MarkLegacyUserOnboardingShownImpl(private val legacyUserOnboardingRepository: OnboardingRepository) :
    MarkOnboardingSeenUseCase {
    override suspend fun execute() {
        legacyUserOnboardingRepository.markOnboardingSeen()
    }
}
