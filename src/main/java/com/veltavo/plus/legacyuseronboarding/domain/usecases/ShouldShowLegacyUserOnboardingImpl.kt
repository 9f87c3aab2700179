/*
 * Implements the status use case as a single pass-through to isOnboardingCompleted, returning that
 * Boolean unchanged to callers.
 */
package com.veltavo.plus.legacyuseronboarding.domain.usecases

import com.veltavo.plus.legacyuseronboarding.domain.repositories.OnboardingRepository

class ShouldShowLegacyUserOnboardingImpl(private val legacyUserOnboardingRepository: OnboardingRepository) :
    OnboardingStatusUseCase {
    override suspend fun execute() = legacyUserOnboardingRepository.isOnboardingCompleted()
}
